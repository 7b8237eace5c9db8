/*
 * Queries the same base URL as the application client for a package's forms; the package
 * controller calls it both to list forms and to find one by name.
 */
package org.pelvizo.research.grants.ggintegration

import org.pelvizo.research.grants.sys.logging.LoggingRequestInterceptor
import org.springframework.beans.factory.annotation.Value
import org.springframework.http.MediaType
import org.springframework.stereotype.Component
import org.springframework.web.client.RestClient
import org.springframework.web.client.body

@Component
class FormSearchRestClient(builder: RestClient.Builder, @Value("\${grants.gg.url}") baseUrl: String) {
    private val restClient = builder.baseUrl(baseUrl)
        .requestInterceptor(LoggingRequestInterceptor(setOf(MediaType("application", "zip"))))
        .build()

    /**
     * The reified body<T>() extension keeps the List<Form> element type for deserialisation, and a
     * null body throws at !!.
     */
    fun searchForms(packageId: String): List<Form> =
        restClient.get().uri("/forms?packageId={packageId}", packageId).retrieve().body()!!
}
