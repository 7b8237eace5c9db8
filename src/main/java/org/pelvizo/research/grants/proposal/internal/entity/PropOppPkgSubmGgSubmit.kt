/*
 * Holds the result of posting an application: its tracking number, its receipt time, and links to
 * the status and agency details that refresh fills. Only the error link cascades, so the details
 * must be saved before they are linked.
 */
package org.pelvizo.research.grants.proposal.internal.entity

import jakarta.persistence.*
import java.time.Instant

@Entity
class PropOppPkgSubmGgSubmit(
    var grantsGovTrackingNumber: String? = null,
    var receivedDateTime: Instant? = null,
    @OneToOne var propOppPkgSubmGgSubmitDetails: PropOppPkgSubmGgSubmitDetails? = null,
    @OneToOne var propOppPkgSubmNihSubmitDetails: PropOppPkgSubmNihSubmitDetails? = null,
    @OneToOne(cascade = [CascadeType.ALL]) var integrationError: IntegrationError? = null,
    @Id @GeneratedValue var id: Long? = null
)
