/*
 * One revision type lookup entry: numeric id, short code and readable description.
 */
package org.pelvizo.research.grants.proposal.internal.model

import org.springframework.hateoas.RepresentationModel

data class RevisionTypeModel(val id: Long, val code: String, val description: String) : RepresentationModel<RevisionTypeModel>()
