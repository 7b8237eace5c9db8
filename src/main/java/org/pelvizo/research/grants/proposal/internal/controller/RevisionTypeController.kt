/*
 * Exposes the revision type lookup table for reading only: the full list, and single entries by
 * id, each with a self link from the assembler.
 */
package org.pelvizo.research.grants.proposal.internal.controller

import org.pelvizo.research.grants.proposal.internal.entity.RevisionType
import org.pelvizo.research.grants.proposal.internal.model.RevisionTypeModel
import org.pelvizo.research.grants.proposal.internal.repository.RevisionTypeRepository
import org.springframework.data.repository.findByIdOrNull
import org.springframework.hateoas.CollectionModel
import org.springframework.hateoas.server.RepresentationModelAssembler
import org.springframework.http.HttpStatus
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.PathVariable
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RestController
import org.springframework.web.server.ResponseStatusException

@RestController
@RequestMapping("/revisionTypes")
class RevisionTypeController(
    private val repository: RevisionTypeRepository,
    private val assembler: RepresentationModelAssembler<RevisionType, RevisionTypeModel>
) {
    /**
     * Returns every row, unpaged, in one collection model; an empty table gives an empty
     * collection.
     */
    @GetMapping
    fun findAll(): CollectionModel<RevisionTypeModel> = assembler.toCollectionModel(repository.findAll())

    /**
     * The ids listed here are what PropOppPackageController.update accepts as revisionTypeId; an
     * unknown id answers 404.
     */
    @GetMapping("/{id}")
    fun findById(@PathVariable id: Long): RevisionTypeModel =
        assembler.toModel(repository.findByIdOrNull(id) ?: throw ResponseStatusException(HttpStatus.NOT_FOUND))
}
