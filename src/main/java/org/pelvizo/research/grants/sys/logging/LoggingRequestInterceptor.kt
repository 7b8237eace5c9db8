/*
 * Logs outgoing HTTP client calls at debug level and wraps each response so that its status,
 * headers and body access are logged as they are read. intercept runs three steps in order:
 * traceRequest, then the actual exchange through execution, then traceResponse. The response
 * wrapper is created only when debug is enabled at the moment the response comes back. Inside the
 * wrapper, each item is logged at most once, but every call still reads from the wrapped response.
 */
package org.pelvizo.research.grants.sys.logging

import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.concurrent.atomic.AtomicBoolean
import org.apache.logging.log4j.kotlin.KotlinLogger
import org.apache.logging.log4j.kotlin.Logging
import org.springframework.http.HttpHeaders
import org.springframework.http.HttpRequest
import org.springframework.http.HttpStatusCode
import org.springframework.http.MediaType
import org.springframework.http.client.ClientHttpRequestExecution
import org.springframework.http.client.ClientHttpRequestInterceptor
import org.springframework.http.client.ClientHttpResponse

class LoggingRequestInterceptor(
    private val ignoredContentTypes: Set<MediaType>
) : ClientHttpRequestInterceptor, Logging {

    @Throws(IOException::class)
    override fun intercept(
        request: HttpRequest,
        body: ByteArray,
        execution: ClientHttpRequestExecution
    ): ClientHttpResponse {
        // The traced pair, not the original arguments, is what gets executed. traceRequest returns
        // its inputs unchanged, so the request that is sent is identical.
        val (tracedRequest, tracedBody) = traceRequest(request, body)
        val response = execution.execute(tracedRequest, tracedBody)
        return traceResponse(response)
    }

    private fun traceRequest(
        request: HttpRequest,
        body: ByteArray
    ): Pair<HttpRequest, ByteArray> {
        // Checking the delegate first means the strings are not built and the body is not decoded
        // when debug is off. The body is always decoded as UTF-8, whatever its declared content
        // type.
        if (logger.delegate.isDebugEnabled) {
            logger.debug("===========================request begin================================================")
            logger.debug("URI         : " + request.uri)
            logger.debug("Method      : " + request.method)
            logger.debug("Headers     : " + request.headers)
            logger.debug("Request body: " + String(body, StandardCharsets.UTF_8))
            logger.debug("===========================request end==================================================")
        }
        return Pair(request, body)
    }

    /**
     * The debug level is checked again after the exchange. The wrapper and its opening banner
     * appear only if debug is on when the response arrives.
     */
    private fun traceResponse(response: ClientHttpResponse): ClientHttpResponse {
        if (logger.delegate.isDebugEnabled) {
            return LoggingClientHttpResponse(response, logger, ignoredContentTypes)
        }
        return response
    }

    private class LoggingClientHttpResponse(
        private val response: ClientHttpResponse,
        private val logger: KotlinLogger,
        private val ignoredContentTypes: Set<MediaType>
    ) : ClientHttpResponse {
        /**
         * Each logged item has its own flag. compareAndSet makes each item log once per response,
         * even when a getter is called repeatedly or from several threads.
         */
        private val closedLogged = AtomicBoolean(false)
        private val statusCodeLogged = AtomicBoolean(false)
        private val statusTextLogged = AtomicBoolean(false)
        private val headersLogged = AtomicBoolean(false)
        private val bodyLogged = AtomicBoolean(false)

        init {
            logger.debug("===========================request begin(wrapped)=======================================")
        }

        /**
         * Only the closing banner is guarded by the flag. The wrapped response is closed on every
         * call.
         */
        override fun close() {
            if (closedLogged.compareAndSet(false, true)) {
                logger.debug("===========================response end(close)==========================================")
            }
            response.close()
        }

        @Throws(IOException::class)
        override fun getStatusCode(): HttpStatusCode {
            val statusCode = response.statusCode
            if (statusCodeLogged.compareAndSet(false, true)) {
                logger.debug("Status code  : $statusCode")
            }
            return statusCode
        }

        override fun getStatusText(): String {
            val statusText = response.statusText
            if (statusTextLogged.compareAndSet(false, true)) {
                logger.debug("Status text  : $statusText")
            }
            return statusText
        }

        override fun getHeaders(): HttpHeaders {
            val headers = response.headers
            if (headersLogged.compareAndSet(false, true)) {
                logger.debug("Headers      : $headers")
            }
            return headers
        }

        // The body itself is never logged; only whether its content type is ignored
        override fun getBody(): InputStream {
            // Reading headers here goes through getHeaders, so the headers line may be logged
            // before the body line if nothing has asked for headers yet. Every call returns the
            // wrapped stream unread.
            if (bodyLogged.compareAndSet(false, true)) {
                if (ignoredContentTypes.contains(headers.contentType)) {
                    logger.debug("Response body: <ignored>")
                    return response.body
                } else {
                    logger.debug("Response body: <disabled>")
                    return response.body
                }
            }
            return response.body
        }
    }
}
