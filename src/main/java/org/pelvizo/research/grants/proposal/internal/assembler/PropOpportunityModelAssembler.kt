/*
 * Maps an opportunity to a model with its proposal id, number, title and agency code;
 * PropOpportunityController reaches it through the assembler interface.
 */
package org.pelvizo.research.grants.proposal.internal.assembler

import org.pelvizo.research.grants.proposal.internal.controller.PropOpportunityController
import org.pelvizo.research.grants.proposal.internal.entity.PropOpportunity
import org.pelvizo.research.grants.proposal.internal.model.PropOpportunityModel
import org.springframework.hateoas.server.mvc.RepresentationModelAssemblerSupport

class PropOpportunityModelAssembler : RepresentationModelAssemblerSupport<PropOpportunity, PropOpportunityModel>(
    PropOpportunityController::class.java, PropOpportunityModel::class.java
) {
    /**
     * The self link ends /propOpportunities/{id}, and an unsaved entity fails at id!!.
     */
    override fun toModel(entity: PropOpportunity): PropOpportunityModel = createModelWithId(entity.id!!, entity)

    override fun instantiateModel(entity: PropOpportunity): PropOpportunityModel =
        with(entity) { PropOpportunityModel(id!!, proposalId, opportunityNumber, opportunityTitle, agencyCode) }
}
