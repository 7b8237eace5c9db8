/*
 * Persists submission entities by Long id with the standard JpaRepository CRUD, paging and
 * sorting.
 */
package org.pelvizo.research.grants.proposal.internal.repository

import org.pelvizo.research.grants.proposal.internal.entity.PropOppPkgSubmission
import org.springframework.data.jpa.repository.JpaRepository

interface PropOppPkgSubmissionRepository : JpaRepository<PropOppPkgSubmission, Long>
