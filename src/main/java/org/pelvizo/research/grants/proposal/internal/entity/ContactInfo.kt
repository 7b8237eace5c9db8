/*
 * Groups optional contact fields that are stored as columns of the owning entity, not in a table
 * of their own.
 */
package org.pelvizo.research.grants.proposal.internal.entity

import jakarta.persistence.Embeddable

@Embeddable
class ContactInfo(
    var name: String? = null,
    var email: String? = null,
    var phone: String? = null
)
