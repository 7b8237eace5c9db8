/*
 * Wraps the HTTP API at the base URL in grants.gg.url. One call posts an application as XML, and
 * two others read back its status details and its zip by tracking number. Each method blocks until
 * the response arrives and converts the body straight into its return type.
 */
package org.pelvizo.research.grants.ggintegration

import org.pelvizo.research.grants.proposal.internal.entity.PropOppPkgSubmGgSubmit
import org.pelvizo.research.grants.proposal.internal.entity.PropOppPkgSubmGgSubmitDetails
import org.pelvizo.research.grants.sys.logging.LoggingRequestInterceptor
import org.springframework.beans.factory.annotation.Value
import org.springframework.http.MediaType
import org.springframework.stereotype.Component
import org.springframework.web.client.RestClient
import org.springframework.web.client.body

@Component
class ApplicationWebServicesClient(builder: RestClient.Builder, @Value("\${grants.gg.url}") baseUrl: String) {
    /**
     * The client is built once per bean from the injected builder, so the base URL and the logging
     * interceptor apply to every call below.
     */
    private val restClient = builder.baseUrl(baseUrl)
        .requestInterceptor(LoggingRequestInterceptor(setOf(MediaType("application", "zip"))))
        .build()

    /**
     * An error status makes retrieve() throw a RestClientException subclass, and an empty body
     * makes !! throw NullPointerException, so callers get a value or an exception, never null.
     */
    fun submitApplication(xml: String): PropOppPkgSubmGgSubmit =
        restClient.post().uri("/applications").contentType(MediaType.APPLICATION_XML).body(xml).retrieve().body()!!

    /**
     * The tracking number is expanded into the {tn} URI template variable.
     */
    fun getApplicationStatusDetail(trackingNumber: String): PropOppPkgSubmGgSubmitDetails =
        restClient.get().uri("/applications/{tn}", trackingNumber).retrieve().body()!!

    /**
     * The whole zip is read into memory as one byte array.
     */
    fun getApplicationZip(trackingNumber: String): ByteArray =
        restClient.get().uri("/applications/{tn}/zip", trackingNumber).retrieve().body()!!
}
