/*
 * A proposal with just a title, which submit writes into the application XML as projectTitle.
 */
package org.pelvizo.research.grants.proposal.internal.entity

import jakarta.persistence.Entity
import jakarta.persistence.GeneratedValue
import jakarta.persistence.Id

@Entity
class Proposal(
    var title: String = "",
    @Id @GeneratedValue var id: Long? = null
)
