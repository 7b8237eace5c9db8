/*
 * Represents a package by id and package identifier, with optional revision and submission type
 * codes and nested, link-capable collections of form overrides and submissions.
 */
package org.pelvizo.research.grants.proposal.internal.model

import org.springframework.hateoas.CollectionModel
import org.springframework.hateoas.RepresentationModel

data class PropOppPackageModel(
    val id: Long,
    val packageId: String,
    val revisionTypeCode: String?,
    val submissionTypeCode: String?,
    val formOverrides: CollectionModel<PropOppPkgFormOverrideModel>,
    val submissions: CollectionModel<PropOppPkgSubmissionModel>
) : RepresentationModel<PropOppPackageModel>()
