/*
 * Names a form and an optional form version for one package override, with link support.
 */
package org.pelvizo.research.grants.proposal.internal.model

import org.springframework.hateoas.RepresentationModel

data class PropOppPkgFormOverrideModel(val id: Long, val formName: String, val formVersion: String?) :
    RepresentationModel<PropOppPkgFormOverrideModel>()
