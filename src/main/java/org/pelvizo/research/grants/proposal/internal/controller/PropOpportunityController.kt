/*
 * Reads opportunities, either every one the repository finds for a proposal id or a single one by
 * id. The assembler is injected by its interface type, so the bean implementing
 * RepresentationModelAssembler for these two types does the mapping and adds self links.
 */
package org.pelvizo.research.grants.proposal.internal.controller

import org.pelvizo.research.grants.proposal.internal.entity.PropOpportunity
import org.pelvizo.research.grants.proposal.internal.model.PropOpportunityModel
import org.pelvizo.research.grants.proposal.internal.repository.PropOpportunityRepository
import org.springframework.data.repository.findByIdOrNull
import org.springframework.hateoas.CollectionModel
import org.springframework.hateoas.server.RepresentationModelAssembler
import org.springframework.http.HttpStatus
import org.springframework.web.bind.annotation.*
import org.springframework.web.server.ResponseStatusException

@RestController
@RequestMapping("/propOpportunities")
class PropOpportunityController(
    private val propOpportunityRepository: PropOpportunityRepository,
    private val propOpportunityModelAssembler: RepresentationModelAssembler<PropOpportunity, PropOpportunityModel>
) {
    /**
     * The proposal id is not checked against the proposal table; whatever the repository returns
     * is wrapped, and an unknown proposal gets no 404.
     */
    @GetMapping
    fun findByProposalId(@RequestParam proposalId: Long): CollectionModel<PropOpportunityModel> =
        propOpportunityModelAssembler.toCollectionModel(propOpportunityRepository.findByProposalId(proposalId))

    /**
     * An unknown id answers 404.
     */
    @GetMapping("/{id}")
    fun findById(@PathVariable id: Long): PropOpportunityModel =
        propOpportunityModelAssembler.toModel(
            propOpportunityRepository.findByIdOrNull(id) ?: throw ResponseStatusException(HttpStatus.NOT_FOUND)
        )
}
