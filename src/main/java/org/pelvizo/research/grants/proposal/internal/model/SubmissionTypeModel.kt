/*
 * One submission type lookup entry: numeric id, short code and readable description.
 */
package org.pelvizo.research.grants.proposal.internal.model

import org.springframework.hateoas.RepresentationModel

data class SubmissionTypeModel(val id: Long, val code: String, val description: String) : RepresentationModel<SubmissionTypeModel>()
