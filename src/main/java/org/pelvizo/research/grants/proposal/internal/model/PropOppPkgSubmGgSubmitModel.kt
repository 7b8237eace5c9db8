/*
 * Summarises one Grants.gov submission as a Spring HATEOAS model, nesting optional Grants.gov and
 * NIH detail models and an optional error.
 */
package org.pelvizo.research.grants.proposal.internal.model

import java.time.Instant
import org.springframework.hateoas.RepresentationModel
import org.springframework.hateoas.server.core.Relation

@Relation(
  itemRelation = "propOppPkgSubmGgSubmit",
  collectionRelation = "propOppPkgSubmGgSubmits"
)
/**
 * No parameter has a default, so callers must pass every field, nulls included.
 */
data class PropOppPkgSubmGgSubmitModel(
    val id: Long,
    val grantsGovTrackingNumber: String?,
    val receivedDateTime: Instant?,
    val propOppPkgSubmGgSubmitDetails: PropOppPkgSubmGgSubmitDetailsModel?,
    val propOppPkgSubmNihSubmitDetails: PropOppPkgSubmNihSubmitDetailsModel?,
    val error: ErrorModel?
) : RepresentationModel<PropOppPkgSubmGgSubmitModel>()
