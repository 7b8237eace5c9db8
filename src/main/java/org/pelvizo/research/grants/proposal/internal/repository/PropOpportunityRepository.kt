/*
 * Persists opportunities; Spring Data derives findByProposalId from its name, returning every
 * opportunity of one proposal, or an empty list.
 */
package org.pelvizo.research.grants.proposal.internal.repository

import org.pelvizo.research.grants.proposal.internal.entity.PropOpportunity
import org.springframework.data.jpa.repository.JpaRepository

interface PropOpportunityRepository : JpaRepository<PropOpportunity, Long> {
    fun findByProposalId(proposalId: Long): List<PropOpportunity>
}
