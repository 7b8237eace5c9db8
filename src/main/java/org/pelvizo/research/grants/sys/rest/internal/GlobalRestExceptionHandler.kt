/*
 * Handles exceptions thrown by REST controllers. Bean validation failures become a 400 problem
 * detail listing each violation. Any other exception is logged with its stack trace and answered
 * with an empty 500.
 */
package org.pelvizo.research.grants.sys.rest.internal

import jakarta.validation.ConstraintViolationException
import org.apache.logging.log4j.kotlin.Logging
import org.springframework.http.HttpStatus
import org.springframework.http.ProblemDetail
import org.springframework.http.ResponseEntity
import org.springframework.web.bind.annotation.ExceptionHandler
import org.springframework.web.bind.annotation.ResponseStatus
import org.springframework.web.bind.annotation.RestControllerAdvice
import org.springframework.web.client.UnknownContentTypeException
import org.springframework.web.context.request.WebRequest
import org.springframework.web.servlet.mvc.method.annotation.ResponseEntityExceptionHandler

@RestControllerAdvice
@Suppress("unused")
open class GlobalRestExceptionHandler: ResponseEntityExceptionHandler(), Logging {
    /**
     * joinToString puts ", " between items, and each item already ends in "\n". Two violations
     * therefore give "name must not be blank\n, age must be positive\n".
     */
    @ExceptionHandler(value = [ConstraintViolationException::class])
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    fun handleConstraintViolationException(e: ConstraintViolationException): ResponseEntity<Any> {
        return ResponseEntity(
            ProblemDetail.forStatusAndDetail(
                HttpStatus.BAD_REQUEST,
                e.constraintViolations.joinToString { it.propertyPath.toString() + " " + it.message + "\n" }
            ),
            HttpStatus.BAD_REQUEST
        )
    }

    /**
     * The client receives a 500 status with no body, so none of the exception's detail leaves the
     * server.
     */
    @ExceptionHandler(Exception::class)
    fun handleGlobalException(ex: Exception, request: WebRequest): ResponseEntity<Any> {
        logger.error(ex.message, ex)
        return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).build()
    }

    /**
     * Spring picks the handler with the closest matching exception type, so this method takes
     * UnknownContentTypeException instead of the Exception handler. Its result is the same empty
     * 500.
     */
    @ExceptionHandler(UnknownContentTypeException::class)
    fun handleUnknownContentTypeException(ex: UnknownContentTypeException, request: WebRequest): ResponseEntity<Any> {
        logger.error(ex.message, ex)
        return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).build()
    }
}
