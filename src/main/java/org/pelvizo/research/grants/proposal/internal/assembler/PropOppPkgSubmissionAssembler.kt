/*
 * Turns a submission entity, paired with a Long, into a hypermedia model for the submission
 * controller. toModel hands the pair to the library's createModelWithId, which calls
 * instantiateModel to build the model and then adds a self link. instantiateModel copies the
 * submission's own fields and builds one nested Grants.gov submit model. It passes the Grants.gov
 * and NIH detail entities to the two private helpers. Neither method reads the pair's Long, and
 * every entity id is forced non-null, so unsaved entities throw.
 */
package org.pelvizo.research.grants.proposal.internal.assembler

import org.pelvizo.research.grants.proposal.internal.controller.PropOppPkgSubmissionController
import org.pelvizo.research.grants.proposal.internal.entity.PropOppPkgSubmGgSubmitDetails
import org.pelvizo.research.grants.proposal.internal.entity.PropOppPkgSubmNihSubmitDetails
import org.pelvizo.research.grants.proposal.internal.entity.PropOppPkgSubmission
import org.pelvizo.research.grants.proposal.internal.model.ContactInfoModel
import org.pelvizo.research.grants.proposal.internal.model.ErrorModel
import org.pelvizo.research.grants.proposal.internal.model.FileModel
import org.pelvizo.research.grants.proposal.internal.model.MeetingInfoModel
import org.pelvizo.research.grants.proposal.internal.model.PropOppPkgSubmGgSubmitDetailsModel
import org.pelvizo.research.grants.proposal.internal.model.PropOppPkgSubmGgSubmitModel
import org.pelvizo.research.grants.proposal.internal.model.PropOppPkgSubmNihSubmitDetailsModel
import org.pelvizo.research.grants.proposal.internal.model.PropOppPkgSubmissionModel
import org.springframework.hateoas.CollectionModel
import org.springframework.hateoas.server.mvc.RepresentationModelAssemblerSupport

/**
 * The controller class passed to the superclass is the base of every self link. The model class
 * tells the superclass which type of model it produces.
 */
class PropOppPkgSubmissionAssembler : RepresentationModelAssemblerSupport<Pair<Long, PropOppPkgSubmission>, PropOppPkgSubmissionModel>(
    PropOppPkgSubmissionController::class.java, PropOppPkgSubmissionModel::class.java
) {
    override fun toModel(entity: Pair<Long, PropOppPkgSubmission>): PropOppPkgSubmissionModel {
        // Only the second element of the pair is used. The first element is dropped, so two pairs
        // with the same submission give the same model.
        val (_, submission) = entity
        // createModelWithId calls instantiateModel with the same pair. It then appends the id as a
        // path segment to the controller's base mapping as the self link, so id 42 links to that
        // base path plus "/42". A null id throws NullPointerException before any mapping happens.
        return createModelWithId(submission.id!!, entity)
    }

    /**
     * The entity is reached here only through createModelWithId, so the self link is added after
     * this returns. Inside the with block, the unqualified names read from the submission.
     */
    override fun instantiateModel(entity: Pair<Long, PropOppPkgSubmission>): PropOppPkgSubmissionModel {
        return with(entity.second) {
            // The Grants.gov submit model is always built, even though its source field is
            // nullable. When the submission has no Grants.gov submit record, the safe call yields
            // null and the !! on its id throws. The nested detail, NIH detail and error fields can
            // still each be null on their own.
            PropOppPkgSubmissionModel(
                id = id!!,
                nih = isNih,
                submissionStatus = submissionStatus,
                submittedBy = submittedBy,
                submissionAt = submissionAt,
                propOppPkgSubmGgSubmit = PropOppPkgSubmGgSubmitModel(
                    id = propOppPkgSubmGgSubmit?.id!!,
                    grantsGovTrackingNumber = propOppPkgSubmGgSubmit?.grantsGovTrackingNumber,
                    receivedDateTime = propOppPkgSubmGgSubmit?.receivedDateTime,
                    propOppPkgSubmGgSubmitDetails = propOppPkgSubmGgSubmit?.propOppPkgSubmGgSubmitDetails?.let { toGgSubmitDetails(it) },
                    propOppPkgSubmNihSubmitDetails = propOppPkgSubmGgSubmit?.propOppPkgSubmNihSubmitDetails?.let { toNihSubmitDetails(it) },
                    error = propOppPkgSubmGgSubmit?.integrationError?.let { ErrorModel(it.errorMessage) }
                )
            )
        }
    }

    /**
     * The details entity must have an id. integrationErrors is always a collection: an empty
     * integrationErrors list gives an empty collection, never null.
     */
    private fun toGgSubmitDetails(ggSubmitDetails: PropOppPkgSubmGgSubmitDetails): PropOppPkgSubmGgSubmitDetailsModel {
        return with(ggSubmitDetails) {
            // Scalar fields are copied as they are, with no conversion, so null status or date
            // values stay null in the model.
            PropOppPkgSubmGgSubmitDetailsModel(
                id = id!!,
                statusDetails = statusDetails,
                agencyNotes = agencyNotes,
                agencyTrackingNumber = agencyTrackingNumber,
                grantsGovApplicationStatus = grantsGovApplicationStatus,
                receivedDateTime = receivedDateTime,
                statusDateTime = statusDateTime,
                submissionTitle = submissionTitle,
                ggApplicationZip = ggApplicationZip?.let {
                    // Only the file's metadata goes into the model, with no content. A missing zip
                    // gives a null file rather than an empty FileModel.
                    FileModel(
                        id = it.id!!,
                        name = it.name,
                        contentType = it.contentType,
                        size = it.size
                    )
                },
                integrationErrors = CollectionModel.of(
                    integrationErrors.map { error -> ErrorModel(error.errorMessage) }
                )
            )
        }
    }

    /**
     * The SRA, PO and GMS contacts are each copied by identical code blocks. A new field on
     * ContactInfoModel has to be added to all three.
     */
    private fun toNihSubmitDetails(nihSubmitDetails: PropOppPkgSubmNihSubmitDetails): PropOppPkgSubmNihSubmitDetailsModel {
        // Both meetings are mapped by the same date and location copy. The grant number parts are
        // copied as separate fields and never combined into one number.
        return with(nihSubmitDetails) {
            // Each contact and meeting is mapped only when present, so a missing one stays null
            // rather than becoming an empty object. As with the Grants.gov details, an id is
            // required and integrationErrors is never null.
            PropOppPkgSubmNihSubmitDetailsModel(
                id = id!!,
                eSubmissionStatusDate = eSubmissionStatusDate,
                sraContact = sraContact?.let { contact ->
                    ContactInfoModel(
                        name = contact.name,
                        email = contact.email,
                        phone = contact.phone
                    )
                },
                grantStatus = grantStatus,
                trackingNumber = trackingNumber,
                poContact = poContact?.let { contact ->
                    ContactInfoModel(
                        name = contact.name,
                        email = contact.email,
                        phone = contact.phone
                    )
                },
                grantStatusDate = grantStatusDate,
                irgAssignment = irgAssignment,
                projectTitle = projectTitle,
                advisoryCouncilMeeting = advisoryCouncilMeeting?.let { meeting ->
                    MeetingInfoModel(date = meeting.date, location = meeting.location)
                },
                studySectionMeeting = studySectionMeeting?.let { meeting ->
                    MeetingInfoModel(date = meeting.date, location = meeting.location)
                },
                proposalReceiptDate = proposalReceiptDate,
                eSubmissionStatus = eSubmissionStatus,
                accessionNumber = accessionNumber,
                grantNumberActivityCode = grantNumberActivityCode,
                grantNumberPhsOrgCode = grantNumberPhsOrgCode,
                grantNumberSuffixCode = grantNumberSuffixCode,
                grantNumberSupportYear = grantNumberSupportYear,
                grantNumberApplicationTypeCode = grantNumberApplicationTypeCode,
                grantNumberSerialNumber = grantNumberSerialNumber,
                grantNumberPhsOrgId = grantNumberPhsOrgId,
                applId = applId,
                gmsContact = gmsContact?.let { contact ->
                    ContactInfoModel(
                        name = contact.name,
                        email = contact.email,
                        phone = contact.phone
                    )
                },
                integrationErrors = CollectionModel.of(
                    integrationErrors.map { error -> ErrorModel(error.errorMessage) }
                )
            )
        }
    }

}
