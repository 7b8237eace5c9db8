/*
 * A lookup entry whose code is what package models expose and what submit writes into the XML as
 * revisionType.
 */
package org.pelvizo.research.grants.proposal.internal.entity

import jakarta.persistence.Entity
import jakarta.persistence.GeneratedValue
import jakarta.persistence.Id

@Entity
class RevisionType(
    var code: String = "",
    var description: String = "",
    @Id @GeneratedValue var id: Long? = null
)
