/*
 * Fetches a schema by URL as text through one RestClient, built once at construction with a
 * LoggingRequestInterceptor that is given the application/zip media type.
 */
package org.pelvizo.research.grants.sys.xml

import org.pelvizo.research.grants.sys.logging.LoggingRequestInterceptor
import org.springframework.http.MediaType
import org.springframework.stereotype.Service
import org.springframework.web.client.RestClient
import org.springframework.web.client.body

@Service
class SchemaFetcherService(builder: RestClient.Builder) {
    private val restClient = builder
        .requestInterceptor(LoggingRequestInterceptor(setOf(MediaType("application", "zip"))))
        .build()

    /**
     * The !! throws when the response has no body.
     */
    fun fetchSchema(schemaUrl: String): String = restClient.get().uri(schemaUrl).retrieve().body()!!
}
