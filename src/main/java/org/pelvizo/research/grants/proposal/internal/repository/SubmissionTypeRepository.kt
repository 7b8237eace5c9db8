/*
 * Gives CRUD, paging and sorting for SubmissionType lookup entities by Long id.
 */
package org.pelvizo.research.grants.proposal.internal.repository

import org.pelvizo.research.grants.proposal.internal.entity.SubmissionType
import org.springframework.data.jpa.repository.JpaRepository

interface SubmissionTypeRepository : JpaRepository<SubmissionType, Long>
