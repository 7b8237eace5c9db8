/*
 * Serves a package: it reads the package as a model, changes its revision and submission types,
 * and lists its forms or fetches one form's schema from the remote form search. Every endpoint
 * first loads the package through find, so an unknown id answers 404 before any other work. Form
 * data is not stored here; each forms or schema request calls the remote service again.
 */
package org.pelvizo.research.grants.proposal.internal.controller

import org.pelvizo.research.grants.ggintegration.Form
import org.pelvizo.research.grants.ggintegration.FormSearchRestClient
import org.pelvizo.research.grants.proposal.internal.assembler.PropOppPackageModelAssembler
import org.pelvizo.research.grants.proposal.internal.entity.PropOppPackage
import org.pelvizo.research.grants.proposal.internal.model.PropOppPackageModel
import org.pelvizo.research.grants.proposal.internal.repository.PropOppPackageRepository
import org.pelvizo.research.grants.proposal.internal.repository.RevisionTypeRepository
import org.pelvizo.research.grants.proposal.internal.repository.SubmissionTypeRepository
import org.pelvizo.research.grants.sys.xml.SchemaFetcherService
import org.springframework.data.repository.findByIdOrNull
import org.springframework.http.HttpStatus
import org.springframework.web.bind.annotation.*
import org.springframework.web.server.ResponseStatusException

@RestController
@RequestMapping("/propOppPackages")
class PropOppPackageController(
    private val propOppPackageRepository: PropOppPackageRepository,
    private val revisionTypeRepository: RevisionTypeRepository,
    private val submissionTypeRepository: SubmissionTypeRepository,
    private val propOppPackageModelAssembler: PropOppPackageModelAssembler,
    private val formSearchRestClient: FormSearchRestClient,
    private val schemaFetcherService: SchemaFetcherService
) {
    @GetMapping("/{id}")
    fun findById(@PathVariable id: Long): PropOppPackageModel = propOppPackageModelAssembler.toModel(find(id))

    /**
     * Both parameters are optional, and a parameter that is absent leaves its field as it is.
     */
    @PatchMapping("/{id}")
    fun update(
        @PathVariable id: Long,
        @RequestParam(required = false) revisionTypeId: Long?,
        @RequestParam(required = false) submissionTypeId: Long?
    ): PropOppPackageModel {
        val propOppPackage = find(id)
        // The type lookup must succeed before the assignment, so revisionTypeId=99 with no such
        // row answers 404 rather than setting anything.
        revisionTypeId?.let { propOppPackage.revisionType = revisionTypeRepository.findByIdOrNull(it) ?: throw notFound() }
        submissionTypeId?.let { propOppPackage.submissionType = submissionTypeRepository.findByIdOrNull(it) ?: throw notFound() }
        return propOppPackageModelAssembler.toModel(propOppPackageRepository.save(propOppPackage))
    }

    @GetMapping("/{id}/forms")
    fun findForms(@PathVariable id: Long): List<Form> = formSearchRestClient.searchForms(find(id).packageId)

    /**
     * Runs a fresh form search and then picks the form from its result.
     */
    @GetMapping("/{id}/forms/{formName}/schema")
    fun findSchema(@PathVariable id: Long, @PathVariable formName: String): String {
        // Matching is exact and case-sensitive. If the search lists several entries with the same
        // name, the first one wins, and no match answers 404.
        val form = findForms(id).find { it.formName == formName } ?: throw notFound()
        return schemaFetcherService.fetchSchema(form.schemaUrl)
    }

    /**
     * Shared lookup that turns a missing package into a 404 response.
     */
    private fun find(id: Long): PropOppPackage = propOppPackageRepository.findByIdOrNull(id) ?: throw notFound()

    private fun notFound() = ResponseStatusException(HttpStatus.NOT_FOUND)
}
