/*
 * Records a form name and an optional version chosen for one package; the package side lists these
 * rows through its mappedBy formOverrides collection.
 */
package org.pelvizo.research.grants.proposal.internal.entity

import jakarta.persistence.Entity
import jakarta.persistence.GeneratedValue
import jakarta.persistence.Id
import jakarta.persistence.ManyToOne

@Entity
class PropOppPkgFormOverride(
    @ManyToOne var propOppPackage: PropOppPackage,
    var formName: String = "",
    var formVersion: String? = null,
    @Id @GeneratedValue var id: Long? = null
)
