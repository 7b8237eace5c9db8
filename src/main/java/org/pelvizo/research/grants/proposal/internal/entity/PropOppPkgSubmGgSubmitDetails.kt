/*
 * Status details for one tracking number as read back by refresh, plus the downloaded zip and the
 * accumulated call errors; both of those cascade, so saving the details also saves a new zip and
 * any newly added errors.
 */
package org.pelvizo.research.grants.proposal.internal.entity

import jakarta.persistence.*
import java.time.Instant

@Entity
class PropOppPkgSubmGgSubmitDetails(
    var statusDetails: String? = null,
    var agencyNotes: String? = null,
    var agencyTrackingNumber: String? = null,
    var grantsGovApplicationStatus: String? = null,
    var receivedDateTime: Instant? = null,
    var statusDateTime: Instant? = null,
    var submissionTitle: String? = null,
    @OneToOne(cascade = [CascadeType.ALL]) var ggApplicationZip: File? = null,
    @OneToMany(cascade = [CascadeType.ALL]) var integrationErrors: MutableList<IntegrationError> = mutableListOf(),
    @Id @GeneratedValue var id: Long? = null
)
