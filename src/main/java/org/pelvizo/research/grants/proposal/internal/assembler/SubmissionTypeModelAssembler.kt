/*
 * Maps a submission type to its id, code and description for the submission type lookup endpoints.
 */
package org.pelvizo.research.grants.proposal.internal.assembler

import org.pelvizo.research.grants.proposal.internal.controller.SubmissionTypeController
import org.pelvizo.research.grants.proposal.internal.entity.SubmissionType
import org.pelvizo.research.grants.proposal.internal.model.SubmissionTypeModel
import org.springframework.hateoas.server.mvc.RepresentationModelAssemblerSupport

class SubmissionTypeModelAssembler : RepresentationModelAssemblerSupport<SubmissionType, SubmissionTypeModel>(
    SubmissionTypeController::class.java, SubmissionTypeModel::class.java
) {
    /**
     * createModelWithId fills the model through instantiateModel, then adds a self link such as
     * /submissionTypes/3 for id 3.
     */
    override fun toModel(entity: SubmissionType): SubmissionTypeModel = createModelWithId(entity.id!!, entity)

    override fun instantiateModel(entity: SubmissionType): SubmissionTypeModel =
        with(entity) { SubmissionTypeModel(id!!, code, description) }
}
