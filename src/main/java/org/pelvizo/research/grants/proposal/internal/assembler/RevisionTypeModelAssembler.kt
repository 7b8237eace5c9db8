/*
 * Maps a revision type to its id, code and description for the revision type lookup endpoints.
 */
package org.pelvizo.research.grants.proposal.internal.assembler

import org.pelvizo.research.grants.proposal.internal.controller.RevisionTypeController
import org.pelvizo.research.grants.proposal.internal.entity.RevisionType
import org.pelvizo.research.grants.proposal.internal.model.RevisionTypeModel
import org.springframework.hateoas.server.mvc.RepresentationModelAssemblerSupport

class RevisionTypeModelAssembler : RepresentationModelAssemblerSupport<RevisionType, RevisionTypeModel>(
    RevisionTypeController::class.java, RevisionTypeModel::class.java
) {
    /**
     * createModelWithId fills the model through instantiateModel, then adds a self link such as
     * /revisionTypes/2 for id 2.
     */
    override fun toModel(entity: RevisionType): RevisionTypeModel = createModelWithId(entity.id!!, entity)

    override fun instantiateModel(entity: RevisionType): RevisionTypeModel =
        with(entity) { RevisionTypeModel(id!!, code, description) }
}
