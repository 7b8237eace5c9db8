/*
 * Runs end-to-end tests of the HTTP API through MockMvc against the full Spring context, with the
 * configured grants URLs answered by a Python stub process on a free local port. The companion
 * object starts the stub when the class loads, waits for its port, and registers both URLs before
 * the context is built; stopStub ends it after the last test. Seed rows come from data.sql then
 * test-data.sql, and DEBUG logging on the logging package lets one test inspect captured output.
 */
package org.pelvizo.research.grants

import com.jayway.jsonpath.JsonPath
import java.net.ServerSocket
import java.net.Socket
import org.hamcrest.Matchers.containsString
import org.hamcrest.Matchers.hasItem
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.extension.ExtendWith
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.boot.test.system.CapturedOutput
import org.springframework.boot.test.system.OutputCaptureExtension
import org.springframework.test.context.DynamicPropertyRegistry
import org.springframework.test.context.DynamicPropertySource
import org.springframework.test.web.servlet.*

@SpringBootTest(
    properties = [
        "spring.sql.init.data-locations=classpath:data.sql,classpath:test-data.sql",
        "logging.level.org.pelvizo.research.grants.sys.logging=DEBUG"
    ]
)
/**
 * MockMvc sends requests to the controllers in-process, and OutputCaptureExtension supplies the
 * CapturedOutput parameter of the refresh test.
 */
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension::class)
class GrantsApplicationTest(@Autowired val mvc: MockMvc) {
    // Initialised with the class, before Spring calls stubUrls, so the stub process is already
    // launching when the wait loop runs.
    companion object {
        /**
         * Port 0 makes the OS choose a free port; the socket is closed at once so the stub can
         * bind it.
         */
        private val port = ServerSocket(0).use { it.localPort }
        /**
         * Needs python3 on the PATH and the script path resolved from the working directory;
         * inheritIO shows the stub's output in the test log.
         */
        private val stub = ProcessBuilder("python3", "stubs/grants_gov_stub.py", "$port").inheritIO().start()

        @JvmStatic
        @DynamicPropertySource
        fun stubUrls(registry: DynamicPropertyRegistry) {
            // Polls up to 50 times, 100 ms apart, about 5 seconds in all, until a connect
            // succeeds; if none does, the loop just ends and the URLs are registered anyway.
            for (i in 1..50) if (runCatching { Socket("localhost", port).close() }.isSuccess) break else Thread.sleep(100)
            registry.add("grants.gg.url") { "http://localhost:$port" }
            // Both properties point at the one stub, the second under its /nih path.
            registry.add("grants.nih.url") { "http://localhost:$port/nih" }
        }

        @JvmStatic
        @AfterAll
        fun stopStub() = stub.destroy()
    }

    // Submits as user jdoe; AuthService reads this header, and the last test shows a 401 without
    // it.
    private fun submit(propOppPackageId: Int) = mvc.post("/propOppPkgSubmissions") {
        header("X-Forwarded-User", "jdoe")
        param("propOppPackageId", "$propOppPackageId")
    }

    // JsonPath yields an Int for a small JSON integer, the same type the hasItem checks compare
    // against.
    private fun id(actions: ResultActionsDsl): Int = JsonPath.read(actions.andReturn().response.contentAsString, "$.id")

    @Test
    fun `lists revision and submission types`() {
        mvc.get("/revisionTypes").andExpect { jsonPath("$._embedded.revisionTypeModelList.length()") { value(5) } }
        mvc.get("/submissionTypes/3").andExpect { jsonPath("$.code") { value("Preapplication") } }
    }

    @Test
    fun `pages proposals and lists a proposal's opportunities`() {
        mvc.get("/proposals?size=1").andExpect {
            jsonPath("$._embedded.proposalModelList.length()") { value(1) }
            jsonPath("$.page.totalElements") { value(2) }
        }
        mvc.get("/propOpportunities?proposalId=1").andExpect {
            jsonPath("$._embedded.propOpportunityModelList[0].agencyCode") { value("NIH") }
        }
    }

    @Test
    fun `sets a package's revision and submission type`() {
        // The type ids go in the query; the reply shows their codes, revision type 3 as C and
        // submission type 1 as Application.
        mvc.patch("/propOppPackages/2?revisionTypeId=3&submissionTypeId=1").andExpect {
            jsonPath("$.revisionTypeCode") { value("C") }
            jsonPath("$.submissionTypeCode") { value("Application") }
        }
    }

    @Test
    fun `finds a package's forms and a form's schema`() {
        mvc.get("/propOppPackages/1/forms").andExpect { jsonPath("$[*].formName") { value(hasItem("PHS398_ResearchPlan_5_0")) } }
        mvc.get("/propOppPackages/1/forms/PHS398_ResearchPlan_5_0/schema").andExpect {
            content { string(containsString("<xs:element name=\"PHS398_ResearchPlan_5_0\"/>")) }
        }
        mvc.get("/propOppPackages/2/forms/PHS398_ResearchPlan_5_0/schema").andExpect { status { isNotFound() } }
    }

    @Test
    fun `adds a form override that shows on its package, and refuses a blank form name`() {
        val id = id(mvc.post("/propOppPkgFormOverrides?propOppPackageId=1&formName=SF424_4_0&formVersion=4.0"))
        mvc.get("/propOppPackages/1").andExpect {
            jsonPath("$.formOverrides._embedded.propOppPkgFormOverrideModelList[*].id") { value(hasItem(id)) }
        }
        // A single space counts as blank; detail is the problem-details message field.
        mvc.post("/propOppPkgFormOverrides?propOppPackageId=1&formName= ").andExpect {
            status { isBadRequest() }
            jsonPath("$.detail") { value(containsString("formName must not be blank")) }
        }
    }

    @Test
    fun `submits a package to Grants gov`() {
        val id = id(submit(1).andExpect {
            jsonPath("$.submissionStatus") { value("SUBMITTED") }
            jsonPath("$.propOppPkgSubmGgSubmit.grantsGovTrackingNumber") { value(containsString("GRANT")) }
        })
        mvc.get("/propOppPackages/1").andExpect {
            jsonPath("$.submissions._embedded.propOppPkgSubmissionModelList[*].id") { value(hasItem(id)) }
        }
    }

    @Test
    fun `refreshes an NIH submission with the status, the zip and the agency data`(output: CapturedOutput) {
        val id = id(submit(1))
        // $.. deep-scans to a list, and Spring's value check unwraps a one-element list, so each
        // path must match exactly once; the expected status moves from Received to Validated
        // across two refreshes.
        mvc.post("/propOppPkgSubmissions/$id/refresh")
            .andExpect { jsonPath("$..grantsGovApplicationStatus") { value("Received") } }
        mvc.post("/propOppPkgSubmissions/$id/refresh").andExpect {
            jsonPath("$..grantsGovApplicationStatus") { value("Validated") }
            jsonPath("$..ggApplicationZip.name") { value("Sleep_Memory.zip") }
            jsonPath("$..propOppPkgSubmNihSubmitDetails.projectTitle") { value("Sleep & Memory") }
        }
        // Relies on the DEBUG level set on the class; at least one logged body is expected to read
        // <ignored>.
        assertTrue(output.contains("Response body: <ignored>"))
    }

    @Test
    fun `keeps a rejected application as ERROR, which cannot be refreshed`() {
        val id = id(submit(2).andExpect {
            jsonPath("$.submissionStatus") { value("ERROR") }
            jsonPath("$.propOppPkgSubmGgSubmit.error.errorMessage") { value(containsString("ProjectTitle is blank")) }
        })
        // An ERROR submission is expected to refuse refresh with 409.
        mvc.post("/propOppPkgSubmissions/$id/refresh").andExpect { status { isConflict() } }
    }

    @Test
    fun `answers errors with their status`() {
        mvc.post("/propOppPkgSubmissions?propOppPackageId=1").andExpect { status { isUnauthorized() } }
        mvc.get("/proposals/99").andExpect { status { isNotFound() } }
        // Sorting by an unknown property is expected to fail as 500 with an empty body.
        mvc.get("/proposals?sort=unknown").andExpect {
            status { isInternalServerError() }
            content { string("") }
        }
    }
}
