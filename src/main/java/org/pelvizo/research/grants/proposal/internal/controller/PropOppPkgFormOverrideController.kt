/*
 * Creates and reads form overrides that belong to a package. Creation checks that the package
 * exists, stores the override and returns it through the same assembler that the read endpoint
 * uses.
 */
package org.pelvizo.research.grants.proposal.internal.controller

import jakarta.validation.constraints.NotBlank
import org.pelvizo.research.grants.proposal.internal.assembler.PropOppPkgFormOverrideAssembler
import org.pelvizo.research.grants.proposal.internal.entity.PropOppPkgFormOverride
import org.pelvizo.research.grants.proposal.internal.model.PropOppPkgFormOverrideModel
import org.pelvizo.research.grants.proposal.internal.repository.PropOppPackageRepository
import org.pelvizo.research.grants.proposal.internal.repository.PropOppPkgFormOverrideRepository
import org.springframework.data.repository.findByIdOrNull
import org.springframework.http.HttpStatus
import org.springframework.validation.annotation.Validated
import org.springframework.web.bind.annotation.*
import org.springframework.web.server.ResponseStatusException

@RestController
@Validated
@RequestMapping("/propOppPkgFormOverrides")
class PropOppPkgFormOverrideController(
    private val repository: PropOppPkgFormOverrideRepository,
    private val propOppPackageRepository: PropOppPackageRepository,
    private val propOppPkgFormOverrideAssembler: PropOppPkgFormOverrideAssembler
) {
    @PostMapping
    fun create(
        @RequestParam propOppPackageId: Long,
        @RequestParam @NotBlank formName: String,
        @RequestParam(required = false) formVersion: String?
    ): PropOppPkgFormOverrideModel {
        // An unknown package answers 404, and nothing is saved.
        val propOppPackage = propOppPackageRepository.findByIdOrNull(propOppPackageId)
            ?: throw ResponseStatusException(HttpStatus.NOT_FOUND)
        // No check is made for an existing override with the same name, so each call stores a new
        // row.
        return propOppPkgFormOverrideAssembler.toModel(repository.save(PropOppPkgFormOverride(propOppPackage, formName, formVersion)))
    }

    /**
     * An unknown id answers 404.
     */
    @GetMapping("/{id}")
    fun findById(@PathVariable id: Long): PropOppPkgFormOverrideModel =
        propOppPkgFormOverrideAssembler.toModel(repository.findByIdOrNull(id) ?: throw ResponseStatusException(HttpStatus.NOT_FOUND))
}
