/*
 * Ties an opportunity number, with optional title and agency code, to its proposal id.
 */
package org.pelvizo.research.grants.proposal.internal.model

import org.springframework.hateoas.RepresentationModel

data class PropOpportunityModel(
    val id: Long,
    val proposalId: Long,
    val opportunityNumber: String,
    val opportunityTitle: String?,
    val agencyCode: String?
) : RepresentationModel<PropOpportunityModel>()
