/*
 * Holds one failure message from a remote call; the message comes from an exception and may be
 * null.
 */
package org.pelvizo.research.grants.proposal.internal.entity

import jakarta.persistence.Column
import jakarta.persistence.Entity
import jakarta.persistence.GeneratedValue
import jakarta.persistence.Id

@Entity
class IntegrationError(
    @Column(length = 2000) var errorMessage: String? = null,
    @Id @GeneratedValue var id: Long? = null
)
