/*
 * Maps a proposal to a model holding its id and title; ProposalController also hands this
 * assembler to the paged assembler for list pages.
 */
package org.pelvizo.research.grants.proposal.internal.assembler

import org.pelvizo.research.grants.proposal.internal.controller.ProposalController
import org.pelvizo.research.grants.proposal.internal.entity.Proposal
import org.pelvizo.research.grants.proposal.internal.model.ProposalModel
import org.springframework.hateoas.server.mvc.RepresentationModelAssemblerSupport

class ProposalModelAssembler : RepresentationModelAssemblerSupport<Proposal, ProposalModel>(
    ProposalController::class.java, ProposalModel::class.java
) {
    /**
     * Adds a self link such as /proposals/5 for id 5; an unsaved entity fails at id!!.
     */
    override fun toModel(entity: Proposal): ProposalModel = createModelWithId(entity.id!!, entity)

    override fun instantiateModel(entity: Proposal): ProposalModel =
        with(entity) { ProposalModel(id!!, title) }
}
