/*
 * Turns a package entity into its model and nests the form override and submission models built by
 * the two injected assemblers.
 */
package org.pelvizo.research.grants.proposal.internal.assembler

import org.pelvizo.research.grants.proposal.internal.controller.PropOppPackageController
import org.pelvizo.research.grants.proposal.internal.entity.PropOppPackage
import org.pelvizo.research.grants.proposal.internal.model.PropOppPackageModel
import org.springframework.hateoas.CollectionModel
import org.springframework.hateoas.server.mvc.RepresentationModelAssemblerSupport

class PropOppPackageModelAssembler(
    private val propOppPkgFormOverrideAssembler: PropOppPkgFormOverrideAssembler,
    private val propOppPkgSubmissionAssembler: PropOppPkgSubmissionAssembler
) : RepresentationModelAssemblerSupport<PropOppPackage, PropOppPackageModel>(
    PropOppPackageController::class.java, PropOppPackageModel::class.java
) {
    /**
     * createModelWithId calls instantiateModel and then adds a self link from the controller
     * mapping plus the id; for example, id 7 gives a link ending /propOppPackages/7. An unsaved
     * entity with a null id fails at !!.
     */
    override fun toModel(entity: PropOppPackage): PropOppPackageModel = createModelWithId(entity.id!!, entity)

    override fun instantiateModel(entity: PropOppPackage): PropOppPackageModel = with(entity) {
        // Revision and submission types are reduced to their codes, or null when unset, and each
        // submission model receives the package id paired with the submission.
        PropOppPackageModel(
            id = id!!,
            packageId = packageId,
            revisionTypeCode = revisionType?.code,
            submissionTypeCode = submissionType?.code,
            formOverrides = propOppPkgFormOverrideAssembler.toCollectionModel(formOverrides),
            submissions = CollectionModel.of(submissions.map { propOppPkgSubmissionAssembler.toModel(Pair(id!!, it)) })
        )
    }
}
