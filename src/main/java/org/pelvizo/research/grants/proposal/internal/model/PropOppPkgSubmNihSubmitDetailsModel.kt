/*
 * Holds a proposal submission's NIH submit details as an immutable value that Spring HATEOAS can
 * serialize with links. Only id is required; every other field defaults to null, and
 * integrationErrors defaults to an empty CollectionModel, so a caller can fill in just the fields
 * it has.
 */
package org.pelvizo.research.grants.proposal.internal.model

import java.time.Instant

import org.springframework.hateoas.CollectionModel
import org.springframework.hateoas.RepresentationModel

/**
 * Because this is a data class, the generated equals, hashCode and copy use only the constructor
 * properties, so links added through RepresentationModel do not affect equality and are not
 * carried over by copy.
 */
data class PropOppPkgSubmNihSubmitDetailsModel (
    val id: Long,
    val eSubmissionStatusDate: Instant? = null,
    val sraContact: ContactInfoModel? = null,
    val grantStatus: String? = null,
    val trackingNumber: String? = null,
    val poContact: ContactInfoModel? = null,
    val grantStatusDate: Instant? = null,
    val irgAssignment: String? = null,
    val projectTitle: String? = null,
    val advisoryCouncilMeeting: MeetingInfoModel? = null,
    val studySectionMeeting: MeetingInfoModel? = null,
    val proposalReceiptDate: Instant? = null,
    val eSubmissionStatus: String? = null,
    val accessionNumber: String? = null,
    val grantNumberActivityCode: String? = null,
    val grantNumberPhsOrgCode: String? = null,
    val grantNumberSuffixCode: String? = null,
    val grantNumberSupportYear: Int? = null,
    val grantNumberApplicationTypeCode: String? = null,
    val grantNumberSerialNumber: Int? = null,
    val grantNumberPhsOrgId: Long? = null,
    val applId: Int? = null,
    val gmsContact: ContactInfoModel? = null,
    val integrationErrors: CollectionModel<ErrorModel> = CollectionModel.empty()
) : RepresentationModel<PropOppPkgSubmNihSubmitDetailsModel>()
