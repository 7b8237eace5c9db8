/*
 * Gives CRUD, paging and sorting for RevisionType lookup entities by Long id.
 */
package org.pelvizo.research.grants.proposal.internal.repository

import org.pelvizo.research.grants.proposal.internal.entity.RevisionType
import org.springframework.data.jpa.repository.JpaRepository

interface RevisionTypeRepository : JpaRepository<RevisionType, Long>
