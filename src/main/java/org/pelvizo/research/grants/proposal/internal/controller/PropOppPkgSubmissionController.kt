/*
 * Submits a package as an XML application and later refreshes what the remote services report
 * about it. submit fills a template resource with package, opportunity, proposal and user values,
 * posts the result, and saves a submission row marked SUBMITTED, or ERROR when the post throws
 * RestClientException. refresh needs the tracking number from that post; it then replaces or
 * annotates the stored status details and the zip and, when isNih is set, the agency details.
 * Saving the submission last persists the changes to its submit record through the cascade on
 * propOppPkgSubmGgSubmit.
 */
package org.pelvizo.research.grants.proposal.internal.controller

import java.nio.charset.StandardCharsets
import org.pelvizo.research.grants.ggintegration.ApplicationWebServicesClient
import org.pelvizo.research.grants.nihintegration.SubmissionAgencyDataServiceClient
import org.pelvizo.research.grants.proposal.internal.assembler.PropOppPkgSubmissionAssembler
import org.pelvizo.research.grants.proposal.internal.entity.*
import org.pelvizo.research.grants.proposal.internal.model.PropOppPkgSubmissionModel
import org.pelvizo.research.grants.proposal.internal.repository.*
import org.pelvizo.research.grants.sys.authintegration.AuthService
import org.pelvizo.research.grants.sys.file.FileUtils
import org.springframework.core.io.Resource
import org.springframework.data.repository.findByIdOrNull
import org.springframework.http.HttpStatus
import org.springframework.web.bind.annotation.*
import org.springframework.web.client.RestClientException
import org.springframework.web.server.ResponseStatusException
import org.springframework.web.util.HtmlUtils

@RestController
@RequestMapping("/propOppPkgSubmissions")
class PropOppPkgSubmissionController(
    private val authService: AuthService,
    private val proposalRepository: ProposalRepository,
    private val propOppPkgSubmissionRepository: PropOppPkgSubmissionRepository,
    private val propOppPackageRepository: PropOppPackageRepository,
    private val propOppPkgSubmissionAssembler: PropOppPkgSubmissionAssembler,
    private val applicationWebServicesClient: ApplicationWebServicesClient,
    private val submissionAgencyDataServiceClient: SubmissionAgencyDataServiceClient,
    private val propOppPkgSubmNihSubmitDetailsRepository: PropOppPkgSubmNihSubmitDetailsRepository,
    private val propOppPkgSubmGgSubmitDetailsRepository: PropOppPkgSubmGgSubmitDetailsRepository,
    private val grantApplicationTemplate: Resource
) {
    @PostMapping
    fun submit(@RequestParam propOppPackageId: Long): PropOppPkgSubmissionModel {
        // The current user is read before any lookup; the value is stored on the submission and
        // also written into the XML.
        val submittedBy = authService.currentUser()
        val propOppPackage = propOppPackageRepository.findByIdOrNull(propOppPackageId) ?: throw notFound()
        val opportunity = propOppPackage.propOpportunity
        // The opportunity holds only a proposal id, so the proposal is loaded separately, and a
        // missing one answers 404.
        val proposal = proposalRepository.findByIdOrNull(opportunity.proposalId) ?: throw notFound()
        // The keys must match the placeholder names in the template. A null value, such as an
        // unset revision type, is inserted as an empty string.
        val values = mapOf(
            "opportunityNumber" to opportunity.opportunityNumber,
            "packageId" to propOppPackage.packageId,
            "submissionType" to propOppPackage.submissionType?.code,
            "revisionType" to propOppPackage.revisionType?.code,
            "projectTitle" to proposal.title,
            "submittedBy" to submittedBy
        )
        // Each entry replaces every literal ${name} in the template with the HTML-escaped value;
        // for example, a title A & B is inserted as A &amp; B, which keeps the XML well formed.
        // Placeholders without an entry stay in the text.
        val xml = values.entries.fold(grantApplicationTemplate.getContentAsString(StandardCharsets.UTF_8)) { xml, (name, value) ->
            xml.replace("\${$name}", HtmlUtils.htmlEscape(value ?: "", "UTF-8"))
        }
        // isNih is an exact, case-sensitive comparison, so a null or lower-case agency code gives
        // false and refresh will skip the agency call.
        val submission = PropOppPkgSubmission(
            propOppPackage = propOppPackage,
            isNih = opportunity.agencyCode == "NIH",
            submittedBy = submittedBy
        )
        try {
            // The returned record carries the tracking number that refresh depends on.
            submission.propOppPkgSubmGgSubmit = applicationWebServicesClient.submitApplication(xml)
            submission.submissionStatus = "SUBMITTED"
        } catch (e: RestClientException) {
            submission.propOppPkgSubmGgSubmit = PropOppPkgSubmGgSubmit(integrationError = IntegrationError(e.message))
            submission.submissionStatus = "ERROR"
        }
        return toModel(propOppPkgSubmissionRepository.save(submission))
    }

    @GetMapping("/{id}")
    fun findById(@PathVariable id: Long): PropOppPkgSubmissionModel = toModel(find(id))

    /**
     * A failing call to Grants.gov or NIH is kept as an IntegrationError on the details it would
     * have replaced, so the refresh itself still answers.
     */
    @PostMapping("/{id}/refresh")
    fun refresh(@PathVariable id: Long): PropOppPkgSubmissionModel {
        val submission = find(id)
        val ggSubmit = submission.propOppPkgSubmGgSubmit
        // A submission whose post failed has no tracking number, so refresh answers 409 Conflict
        // without calling out.
        val trackingNumber = ggSubmit?.grantsGovTrackingNumber ?: throw ResponseStatusException(HttpStatus.CONFLICT)
        // The details are saved through their own repository because the link from the submit
        // record has no cascade, and the saved instance is the one assigned. On failure, the
        // existing details, or a new empty one, get one more IntegrationError appended.
        ggSubmit.propOppPkgSubmGgSubmitDetails = propOppPkgSubmGgSubmitDetailsRepository.save(
            try {
                // On success a new details object replaces the old one, so errors recorded earlier
                // are not carried over.
                applicationWebServicesClient.getApplicationStatusDetail(trackingNumber).apply {
                    // The zip is fetched inside apply, so a failure here also lands in the catch:
                    // the freshly read status is dropped and the previous details are kept.
                    val zip = applicationWebServicesClient.getApplicationZip(trackingNumber)
                    // The file is named from the submission title, or from the tracking number
                    // when the title is null.
                    val name = FileUtils.sanitizeFileName(submissionTitle ?: trackingNumber, ".zip")
                    // size is the byte count, and the cascade on ggApplicationZip stores the file
                    // along with the details.
                    ggApplicationZip = File(name, "application/zip", zip.size.toLong(), zip)
                }
            } catch (e: RestClientException) {
                (ggSubmit.propOppPkgSubmGgSubmitDetails ?: PropOppPkgSubmGgSubmitDetails())
                    .apply { integrationErrors.add(IntegrationError(e.message)) }
            }
        )
        // The agency call follows the same pattern: new details on success, an appended error on
        // failure.
        if (submission.isNih) {
            ggSubmit.propOppPkgSubmNihSubmitDetails = propOppPkgSubmNihSubmitDetailsRepository.save(
                try {
                    submissionAgencyDataServiceClient.getSubmissionDetails(trackingNumber)
                } catch (e: RestClientException) {
                    (ggSubmit.propOppPkgSubmNihSubmitDetails ?: PropOppPkgSubmNihSubmitDetails())
                        .apply { integrationErrors.add(IntegrationError(e.message)) }
                }
            )
        }
        // Saving the submission cascades to its submit record, which persists the new details
        // links.
        return toModel(propOppPkgSubmissionRepository.save(submission))
    }

    private fun find(id: Long): PropOppPkgSubmission = propOppPkgSubmissionRepository.findByIdOrNull(id) ?: throw notFound()

    /**
     * The assembler takes the package id together with the submission, so links can be built under
     * that package.
     */
    private fun toModel(submission: PropOppPkgSubmission): PropOppPkgSubmissionModel =
        propOppPkgSubmissionAssembler.toModel(Pair(submission.propOppPackage.id!!, submission))

    private fun notFound() = ResponseStatusException(HttpStatus.NOT_FOUND)
}
