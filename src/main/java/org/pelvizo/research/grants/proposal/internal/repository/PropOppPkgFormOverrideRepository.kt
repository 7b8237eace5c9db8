/*
 * Spring Data derives a JPA repository for form override entities, looked up by Long id.
 */
package org.pelvizo.research.grants.proposal.internal.repository

import org.pelvizo.research.grants.proposal.internal.entity.PropOppPkgFormOverride
import org.springframework.data.jpa.repository.JpaRepository

interface PropOppPkgFormOverrideRepository : JpaRepository<PropOppPkgFormOverride, Long>
