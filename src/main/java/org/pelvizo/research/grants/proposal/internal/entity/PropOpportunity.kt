/*
 * An opportunity under a proposal, linked by a plain proposalId, not a relation, so callers load
 * the proposal themselves; an agencyCode of exactly NIH marks its submissions for the agency call.
 */
package org.pelvizo.research.grants.proposal.internal.entity

import jakarta.persistence.Entity
import jakarta.persistence.GeneratedValue
import jakarta.persistence.Id

@Entity
class PropOpportunity(
    var proposalId: Long = 0,
    var opportunityNumber: String = "",
    var opportunityTitle: String? = null,
    var agencyCode: String? = null,
    @Id @GeneratedValue var id: Long? = null
)
