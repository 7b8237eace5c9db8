/*
 * Holds one Grants.gov submission's status, tracking, timing, zip file and integration errors as a
 * Spring HATEOAS model that can carry links.
 */
package org.pelvizo.research.grants.proposal.internal.model

import java.time.Instant
import org.springframework.hateoas.CollectionModel
import org.springframework.hateoas.RepresentationModel
import org.springframework.hateoas.server.core.Relation

/**
 * Both relation names are the same string, so a single item and a list embed under one key.
 */
@Relation(
  itemRelation = "propOppPkgSubmGgSubmitDetails",
  collectionRelation = "propOppPkgSubmGgSubmitDetails"
)
/**
 * Generated equals and hashCode compare only constructor fields, so added links never affect
 * equality.
 */
data class PropOppPkgSubmGgSubmitDetailsModel(
    val id: Long,
    val statusDetails: String? = null,
    val agencyNotes: String? = null,
    val agencyTrackingNumber: String? = null,
    val grantsGovApplicationStatus: String? = null,
    val receivedDateTime: Instant? = null,
    val statusDateTime: Instant? = null,
    val submissionTitle: String? = null,
    val ggApplicationZip: FileModel? = null,
    val integrationErrors: CollectionModel<ErrorModel> = CollectionModel.empty()
) : RepresentationModel<PropOppPkgSubmGgSubmitDetailsModel>()
