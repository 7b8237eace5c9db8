/*
 * Lists proposals a page at a time and reads one by id, mapping each entity through the injected
 * proposal assembler.
 */
package org.pelvizo.research.grants.proposal.internal.controller

import org.pelvizo.research.grants.proposal.internal.entity.Proposal
import org.pelvizo.research.grants.proposal.internal.model.ProposalModel
import org.pelvizo.research.grants.proposal.internal.repository.ProposalRepository
import org.springframework.data.domain.Pageable
import org.springframework.data.repository.findByIdOrNull
import org.springframework.data.web.PagedResourcesAssembler
import org.springframework.hateoas.PagedModel
import org.springframework.hateoas.server.RepresentationModelAssembler
import org.springframework.http.HttpStatus
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.PathVariable
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RestController
import org.springframework.web.server.ResponseStatusException

@RestController
@RequestMapping("/proposals")
class ProposalController(
    private val proposalRepository: ProposalRepository,
    private val proposalModelAssembler: RepresentationModelAssembler<Proposal, ProposalModel>,
    private val pagedResourcesAssembler: PagedResourcesAssembler<Proposal>
) {
    /**
     * Spring Data binds the page, size and sort request parameters into pageable, and page numbers
     * start at zero. PagedResourcesAssembler adds page metadata and navigation links, and each
     * entry goes through proposalModelAssembler. For example, ?page=1&size=20 returns the 21st to
     * 40th proposals in the requested order.
     */
    @GetMapping
    fun findAll(pageable: Pageable): PagedModel<ProposalModel> =
        pagedResourcesAssembler.toModel(proposalRepository.findAll(pageable), proposalModelAssembler)

    /**
     * An unknown id answers 404 instead of an empty body.
     */
    @GetMapping("/{id}")
    fun findById(@PathVariable id: Long): ProposalModel =
        proposalModelAssembler.toModel(proposalRepository.findByIdOrNull(id) ?: throw ResponseStatusException(HttpStatus.NOT_FOUND))
}
