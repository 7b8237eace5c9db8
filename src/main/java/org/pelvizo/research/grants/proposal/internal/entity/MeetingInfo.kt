/*
 * Embeddable meeting date and location, both optional, stored as columns of the owning entity.
 */
package org.pelvizo.research.grants.proposal.internal.entity

import jakarta.persistence.Embeddable
import java.time.LocalDate

@Embeddable
class MeetingInfo(
    var date: LocalDate? = null,
    var location: String? = null
)
