/*
 * Gives CRUD, paging and sorting for PropOppPackage entities keyed by Long id.
 */
package org.pelvizo.research.grants.proposal.internal.repository

import org.pelvizo.research.grants.proposal.internal.entity.PropOppPackage
import org.springframework.data.jpa.repository.JpaRepository

interface PropOppPackageRepository : JpaRepository<PropOppPackage, Long>
