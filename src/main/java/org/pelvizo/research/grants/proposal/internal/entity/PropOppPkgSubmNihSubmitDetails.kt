/*
 * Agency-side status of a submission as deserialised from the agency client: submission and grant
 * status with their dates, contacts, meeting dates, review assignment, and the parts of the grant
 * number kept as separate columns. Contacts and meetings are embedded value groups, and every
 * field is nullable, so any of them may be missing from a response. Errors from failed refresh
 * calls accumulate in integrationErrors, which cascades, so saving the details also saves new
 * errors.
 */
package org.pelvizo.research.grants.proposal.internal.entity

import jakarta.persistence.*
import java.time.Instant

@Entity
class PropOppPkgSubmNihSubmitDetails(
    var eSubmissionStatusDate: Instant? = null,
    @Embedded var sraContact: ContactInfo? = null,
    var grantStatus: String? = null,
    var trackingNumber: String? = null,
    @Embedded var poContact: ContactInfo? = null,
    var grantStatusDate: Instant? = null,
    var irgAssignment: String? = null,
    var projectTitle: String? = null,
    @Embedded var advisoryCouncilMeeting: MeetingInfo? = null,
    @Embedded var studySectionMeeting: MeetingInfo? = null,
    var proposalReceiptDate: Instant? = null,
    var eSubmissionStatus: String? = null,
    var accessionNumber: String? = null,
    var grantNumberActivityCode: String? = null,
    var grantNumberPhsOrgCode: String? = null,
    var grantNumberSuffixCode: String? = null,
    var grantNumberSupportYear: Int? = null,
    var grantNumberApplicationTypeCode: String? = null,
    var grantNumberSerialNumber: Int? = null,
    var grantNumberPhsOrgId: Long? = null,
    var applId: Int? = null,
    @Embedded var gmsContact: ContactInfo? = null,
    @OneToMany(cascade = [CascadeType.ALL]) var integrationErrors: MutableList<IntegrationError> = mutableListOf(),
    @Id @GeneratedValue var id: Long? = null
)
