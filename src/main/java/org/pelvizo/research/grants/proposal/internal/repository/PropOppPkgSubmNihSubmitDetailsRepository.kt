/*
 * Stores and loads PropOppPkgSubmNihSubmitDetails rows by Long key through the inherited
 * JpaRepository methods alone.
 */
package org.pelvizo.research.grants.proposal.internal.repository

import org.pelvizo.research.grants.proposal.internal.entity.PropOppPkgSubmNihSubmitDetails
import org.springframework.data.jpa.repository.JpaRepository

interface PropOppPkgSubmNihSubmitDetailsRepository : JpaRepository<PropOppPkgSubmNihSubmitDetails, Long>
