/*
 * Exposes a proposal as just its id and title, with link support.
 */
package org.pelvizo.research.grants.proposal.internal.model

import org.springframework.hateoas.RepresentationModel

data class ProposalModel(val id: Long, val title: String) : RepresentationModel<ProposalModel>()
