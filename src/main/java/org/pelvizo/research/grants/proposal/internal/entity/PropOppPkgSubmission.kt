/*
 * One attempt to submit a package: who submitted it, when the object was built, the status the
 * controller sets, whether refresh calls the agency, and the submit record that cascades with it.
 */
package org.pelvizo.research.grants.proposal.internal.entity

import jakarta.persistence.*
import java.time.Instant

@Entity
class PropOppPkgSubmission(
    @ManyToOne var propOppPackage: PropOppPackage,
    var isNih: Boolean = false,
    var submissionStatus: String = "",
    var submittedBy: String = "",
    var submissionAt: Instant = Instant.now(),
    @OneToOne(cascade = [CascadeType.ALL]) var propOppPkgSubmGgSubmit: PropOppPkgSubmGgSubmit? = null,
    @Id @GeneratedValue var id: Long? = null
)
