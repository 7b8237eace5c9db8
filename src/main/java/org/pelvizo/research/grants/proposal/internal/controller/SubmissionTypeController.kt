/*
 * Exposes the submission type lookup table for reading only: the full list, and single entries by
 * id, each with a self link from the assembler.
 */
package org.pelvizo.research.grants.proposal.internal.controller

import org.pelvizo.research.grants.proposal.internal.entity.SubmissionType
import org.pelvizo.research.grants.proposal.internal.model.SubmissionTypeModel
import org.pelvizo.research.grants.proposal.internal.repository.SubmissionTypeRepository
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
@RequestMapping("/submissionTypes")
class SubmissionTypeController(
    private val repository: SubmissionTypeRepository,
    private val assembler: RepresentationModelAssembler<SubmissionType, SubmissionTypeModel>
) {
    /**
     * Returns every row, unpaged, in one collection model; an empty table gives an empty
     * collection.
     */
    @GetMapping
    fun findAll(): CollectionModel<SubmissionTypeModel> = assembler.toCollectionModel(repository.findAll())

    /**
     * The ids listed here are what PropOppPackageController.update accepts as submissionTypeId; an
     * unknown id answers 404.
     */
    @GetMapping("/{id}")
    fun findById(@PathVariable id: Long): SubmissionTypeModel =
        assembler.toModel(repository.findByIdOrNull(id) ?: throw ResponseStatusException(HttpStatus.NOT_FOUND))
}
