package org.pelvizo.research.grants.proposal.internal.entity

import jakarta.persistence.*

@Entity
class PropOppPackage(
    @ManyToOne var propOpportunity: PropOpportunity,
    var packageId: String = "",
    @ManyToOne var revisionType: RevisionType? = null,
    @ManyToOne var submissionType: SubmissionType? = null,
    @OneToMany(mappedBy = "propOppPackage") var formOverrides: MutableList<PropOppPkgFormOverride> = mutableListOf(),
    @OneToMany(mappedBy = "propOppPackage") var submissions: MutableList<PropOppPkgSubmission> = mutableListOf(),
    @Id @GeneratedValue var id: Long? = null
)
