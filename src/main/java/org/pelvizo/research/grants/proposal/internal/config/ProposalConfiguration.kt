/*
 * Builds the proposal module's web layer by hand. Each @Bean method creates one assembler,
 * controller or resource, and Spring fills its parameters from the application context by type.
 * The assemblers have no dependencies and are handed to the controllers that expose them, along
 * with repositories and integration clients taken from the context. The form-override and
 * submission assemblers are shared: the same instances reach their own controllers and the package
 * assembler, which is built from both. Spring orders creation by these parameter dependencies, so
 * the order of methods here does not matter.
 */
package org.pelvizo.research.grants.proposal.internal.config

import org.pelvizo.research.grants.ggintegration.ApplicationWebServicesClient
import org.pelvizo.research.grants.ggintegration.FormSearchRestClient
import org.pelvizo.research.grants.nihintegration.SubmissionAgencyDataServiceClient
import org.pelvizo.research.grants.proposal.internal.assembler.PropOppPackageModelAssembler
import org.pelvizo.research.grants.proposal.internal.assembler.PropOppPkgFormOverrideAssembler
import org.pelvizo.research.grants.proposal.internal.assembler.PropOppPkgSubmissionAssembler
import org.pelvizo.research.grants.proposal.internal.assembler.PropOpportunityModelAssembler
import org.pelvizo.research.grants.proposal.internal.assembler.ProposalModelAssembler
import org.pelvizo.research.grants.proposal.internal.assembler.RevisionTypeModelAssembler
import org.pelvizo.research.grants.proposal.internal.assembler.SubmissionTypeModelAssembler
import org.pelvizo.research.grants.proposal.internal.controller.PropOppPackageController
import org.pelvizo.research.grants.proposal.internal.controller.PropOppPkgFormOverrideController
import org.pelvizo.research.grants.proposal.internal.controller.PropOppPkgSubmissionController
import org.pelvizo.research.grants.proposal.internal.controller.PropOpportunityController
import org.pelvizo.research.grants.proposal.internal.controller.ProposalController
import org.pelvizo.research.grants.proposal.internal.controller.RevisionTypeController
import org.pelvizo.research.grants.proposal.internal.controller.SubmissionTypeController
import org.pelvizo.research.grants.proposal.internal.entity.PropOpportunity
import org.pelvizo.research.grants.proposal.internal.entity.Proposal
import org.pelvizo.research.grants.proposal.internal.entity.RevisionType
import org.pelvizo.research.grants.proposal.internal.entity.SubmissionType
import org.pelvizo.research.grants.proposal.internal.model.PropOpportunityModel
import org.pelvizo.research.grants.proposal.internal.model.ProposalModel
import org.pelvizo.research.grants.proposal.internal.model.RevisionTypeModel
import org.pelvizo.research.grants.proposal.internal.model.SubmissionTypeModel
import org.pelvizo.research.grants.proposal.internal.repository.PropOppPackageRepository
import org.pelvizo.research.grants.proposal.internal.repository.PropOppPkgFormOverrideRepository
import org.pelvizo.research.grants.proposal.internal.repository.PropOppPkgSubmGgSubmitDetailsRepository
import org.pelvizo.research.grants.proposal.internal.repository.PropOppPkgSubmNihSubmitDetailsRepository
import org.pelvizo.research.grants.proposal.internal.repository.PropOppPkgSubmissionRepository
import org.pelvizo.research.grants.proposal.internal.repository.PropOpportunityRepository
import org.pelvizo.research.grants.proposal.internal.repository.ProposalRepository
import org.pelvizo.research.grants.proposal.internal.repository.RevisionTypeRepository
import org.pelvizo.research.grants.proposal.internal.repository.SubmissionTypeRepository
import org.pelvizo.research.grants.sys.authintegration.AuthService
import org.pelvizo.research.grants.sys.xml.SchemaFetcherService
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.core.io.ClassPathResource
import org.springframework.core.io.Resource
import org.springframework.data.web.PagedResourcesAssembler
import org.springframework.hateoas.server.RepresentationModelAssembler

/**
 * Every bean here keeps the default singleton scope, so each controller and the package assembler
 * receive the same assembler instances rather than new ones.
 */
@Configuration
class ProposalConfiguration {

    /**
     * Returned as the generic interface rather than the concrete class. Spring matches generic
     * type arguments when injecting, so revisionTypeController's parameter resolves to this bean
     * even though other RepresentationModelAssembler beans exist for other entity pairs.
     */
    @Bean
    fun revisionTypeModelAssembler(): RepresentationModelAssembler<RevisionType, RevisionTypeModel> {
        return RevisionTypeModelAssembler()
    }

    /**
     * Both the repository and the assembler arrive by injection, so this controller shares the one
     * assembler instance with any other bean that asks for that generic type.
     */
    @Bean
    fun revisionTypeController(
        revisionTypeRepository: RevisionTypeRepository,
        revisionTypeModelAssembler: RepresentationModelAssembler<RevisionType, RevisionTypeModel>
    ): RevisionTypeController {
        return RevisionTypeController(revisionTypeRepository, revisionTypeModelAssembler)
    }

    /**
     * The <SubmissionType, SubmissionTypeModel> type arguments are the only thing that
     * distinguishes this assembler from the other RepresentationModelAssembler beans at injection.
     */
    @Bean
    fun submissionTypeModelAssembler(): RepresentationModelAssembler<SubmissionType, SubmissionTypeModel> {
        return SubmissionTypeModelAssembler()
    }

    @Bean
    fun submissionTypeController(
        submissionTypeRepository: SubmissionTypeRepository,
        submissionTypeModelAssembler: RepresentationModelAssembler<SubmissionType, SubmissionTypeModel>
    ): SubmissionTypeController {
        return SubmissionTypeController(submissionTypeRepository, submissionTypeModelAssembler)
    }

    /**
     * The <PropOpportunity, PropOpportunityModel> type arguments select this bean for
     * propOpportunityController below.
     */
    @Bean
    fun propOpportunityModelAssembler(): RepresentationModelAssembler<PropOpportunity, PropOpportunityModel> {
        return PropOpportunityModelAssembler()
    }

    @Bean
    fun propOpportunityController(
        propOpportunityRepository: PropOpportunityRepository,
        propOpportunityModelAssembler: RepresentationModelAssembler<PropOpportunity, PropOpportunityModel>
    ): PropOpportunityController {
        return PropOpportunityController(propOpportunityRepository, propOpportunityModelAssembler)
    }

    /**
     * Declared under its concrete type. Both propOppPkgSubmissionController and
     * propOppPackageModelAssembler request that type, so they share this single instance.
     */
    @Bean
    fun propOppPkgSubmissionAssembler(): PropOppPkgSubmissionAssembler {
        return PropOppPkgSubmissionAssembler()
    }

    /**
     * ClassPathResource only records a path relative to the classpath root. A missing file is not
     * detected here; it surfaces only when the resource is opened.
     */
    @Bean
    fun grantApplicationTemplate(): Resource {
        return ClassPathResource("org/pelvizo/research/grants/proposal/internal/controller/grant-application-template.xml")
    }

    /**
     * The widest wiring in the class. It takes AuthService, both the ApplicationWebServicesClient
     * and the SubmissionAgencyDataServiceClient with a submit-details repository for each, and the
     * template resource. grantApplicationTemplate is matched by type Resource; if another Resource
     * bean appears, Spring falls back to matching the parameter name against the bean name.
     */
    @Bean
    fun propOppPkgSubmissionController(
        authService: AuthService,
        proposalRepository: ProposalRepository,
        propOppPkgSubmissionRepository: PropOppPkgSubmissionRepository,
        propOppPackageRepository: PropOppPackageRepository,
        propOppPkgSubmissionAssembler: PropOppPkgSubmissionAssembler,
        applicationWebServicesClient: ApplicationWebServicesClient,
        submissionAgencyDataServiceClient: SubmissionAgencyDataServiceClient,
        propOppPkgSubmNihSubmitDetailsRepository: PropOppPkgSubmNihSubmitDetailsRepository,
        propOppPkgSubmGgSubmitDetailsRepository: PropOppPkgSubmGgSubmitDetailsRepository,
        grantApplicationTemplate: Resource
    ): PropOppPkgSubmissionController {
        return PropOppPkgSubmissionController(
            authService,
            proposalRepository,
            propOppPkgSubmissionRepository,
            propOppPackageRepository,
            propOppPkgSubmissionAssembler,
            applicationWebServicesClient,
            submissionAgencyDataServiceClient,
            propOppPkgSubmNihSubmitDetailsRepository,
            propOppPkgSubmGgSubmitDetailsRepository,
            grantApplicationTemplate
        )
    }

    /**
     * This one instance goes both to propOppPkgFormOverrideController and to
     * propOppPackageModelAssembler.
     */
    @Bean
    fun propOppPkgFormOverrideAssembler(): PropOppPkgFormOverrideAssembler {
        return PropOppPkgFormOverrideAssembler()
    }

    /**
     * The parameter named repository holds the form-override repository. propOppPackageRepository
     * is the same bean also given to the package and submission controllers.
     */
    @Bean
    fun propOppPkgFormOverrideController(
        repository: PropOppPkgFormOverrideRepository,
        propOppPackageRepository: PropOppPackageRepository,
        propOppPkgFormOverrideAssembler: PropOppPkgFormOverrideAssembler
    ): PropOppPkgFormOverrideController {
        return PropOppPkgFormOverrideController(repository, propOppPackageRepository, propOppPkgFormOverrideAssembler)
    }

    /**
     * Depends on the two assemblers declared above, so Spring creates them first and passes in the
     * very instances their own controllers hold.
     */
    @Bean
    fun propOppPackageModelAssembler(
        propOppPkgFormOverrideAssembler: PropOppPkgFormOverrideAssembler,
        propOppPkgSubmissionAssembler: PropOppPkgSubmissionAssembler
    ): PropOppPackageModelAssembler {
        return PropOppPackageModelAssembler(propOppPkgFormOverrideAssembler, propOppPkgSubmissionAssembler)
    }

    /**
     * Reuses the revision-type and submission-type repositories that their own controllers also
     * get, and adds FormSearchRestClient and SchemaFetcherService from the context.
     */
    @Bean
    fun propOppPackageController(
        propOppPackageRepository: PropOppPackageRepository,
        revisionTypeRepository: RevisionTypeRepository,
        submissionTypeRepository: SubmissionTypeRepository,
        propOppPackageModelAssembler: PropOppPackageModelAssembler,
        formSearchRestClient: FormSearchRestClient,
        schemaFetcherService: SchemaFetcherService
    ): PropOppPackageController {
        return PropOppPackageController(
            propOppPackageRepository,
            revisionTypeRepository,
            submissionTypeRepository,
            propOppPackageModelAssembler,
            formSearchRestClient,
            schemaFetcherService
        )
    }

    /**
     * The <Proposal, ProposalModel> type arguments select this bean for proposalController.
     */
    @Bean
    fun proposalModelAssembler(): RepresentationModelAssembler<Proposal, ProposalModel> {
        return ProposalModelAssembler()
    }

    /**
     * PagedResourcesAssembler<Proposal> is not built in this class. The context must provide it,
     * for example through Spring Data's web support; otherwise startup fails with an unsatisfied
     * dependency.
     */
    @Bean
    fun proposalController(
        proposalRepository: ProposalRepository,
        proposalModelAssembler: RepresentationModelAssembler<Proposal, ProposalModel>,
        pagedResourcesAssembler: PagedResourcesAssembler<Proposal>
    ): ProposalController {
        return ProposalController(proposalRepository, proposalModelAssembler, pagedResourcesAssembler)
    }
}
