/*
 * Maps a saved form override to a model carrying its id, form name and optional version.
 */
package org.pelvizo.research.grants.proposal.internal.assembler

import org.pelvizo.research.grants.proposal.internal.controller.PropOppPkgFormOverrideController
import org.pelvizo.research.grants.proposal.internal.entity.PropOppPkgFormOverride
import org.pelvizo.research.grants.proposal.internal.model.PropOppPkgFormOverrideModel
import org.springframework.hateoas.server.mvc.RepresentationModelAssemblerSupport

class PropOppPkgFormOverrideAssembler : RepresentationModelAssemblerSupport<PropOppPkgFormOverride, PropOppPkgFormOverrideModel>(
    PropOppPkgFormOverrideController::class.java, PropOppPkgFormOverrideModel::class.java
) {
    /**
     * Adds a self link ending /propOppPkgFormOverrides/{id}; PropOppPackageModelAssembler also
     * uses this assembler, through toCollectionModel, for a package's overrides.
     */
    override fun toModel(entity: PropOppPkgFormOverride): PropOppPkgFormOverrideModel = createModelWithId(entity.id!!, entity)

    override fun instantiateModel(entity: PropOppPkgFormOverride): PropOppPkgFormOverrideModel =
        with(entity) { PropOppPkgFormOverrideModel(id!!, formName, formVersion) }
}
