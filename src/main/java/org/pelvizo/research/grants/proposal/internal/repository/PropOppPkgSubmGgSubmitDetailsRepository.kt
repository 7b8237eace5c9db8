/*
 * Stores and loads PropOppPkgSubmGgSubmitDetails rows by Long key through the inherited
 * JpaRepository methods alone.
 */
package org.pelvizo.research.grants.proposal.internal.repository

import org.pelvizo.research.grants.proposal.internal.entity.PropOppPkgSubmGgSubmitDetails
import org.springframework.data.jpa.repository.JpaRepository

interface PropOppPkgSubmGgSubmitDetailsRepository : JpaRepository<PropOppPkgSubmGgSubmitDetails, Long>
