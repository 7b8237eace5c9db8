/*
 * Records one submission with an NIH flag, status text, submitter, instant of submission and a
 * PropOppPkgSubmGgSubmitModel that is never null.
 */
package org.pelvizo.research.grants.proposal.internal.model

import java.time.Instant
import org.springframework.hateoas.RepresentationModel

data class PropOppPkgSubmissionModel(
    val id: Long,
    val nih: Boolean,
    val submissionStatus: String,
    val submittedBy: String,
    val submissionAt: Instant,
    val propOppPkgSubmGgSubmit: PropOppPkgSubmGgSubmitModel
) : RepresentationModel<PropOppPkgSubmissionModel>()
