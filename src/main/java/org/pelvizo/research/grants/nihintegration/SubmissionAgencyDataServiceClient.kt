/*
 * Reads agency-side submission details by tracking number from the base URL in grants.nih.url; the
 * submission controller calls it on refresh only for submissions whose isNih is true.
 */
package org.pelvizo.research.grants.nihintegration

import org.pelvizo.research.grants.proposal.internal.entity.PropOppPkgSubmNihSubmitDetails
import org.pelvizo.research.grants.sys.logging.LoggingRequestInterceptor
import org.springframework.beans.factory.annotation.Value
import org.springframework.http.MediaType
import org.springframework.stereotype.Component
import org.springframework.web.client.RestClient
import org.springframework.web.client.body

@Component
class SubmissionAgencyDataServiceClient(builder: RestClient.Builder, @Value("\${grants.nih.url}") baseUrl: String) {
    private val restClient = builder.baseUrl(baseUrl)
        .requestInterceptor(LoggingRequestInterceptor(setOf(MediaType("application", "zip"))))
        .build()

    /**
     * The response is deserialised straight into the entity that refresh saves; error statuses
     * surface as RestClientException and an empty body as NullPointerException.
     */
    fun getSubmissionDetails(trackingNumber: String): PropOppPkgSubmNihSubmitDetails =
        restClient.get().uri("/submissions/{tn}", trackingNumber).retrieve().body()!!
}
