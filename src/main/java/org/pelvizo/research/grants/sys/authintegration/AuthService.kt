package org.pelvizo.research.grants.sys.authintegration

import jakarta.servlet.http.HttpServletRequest
import org.springframework.http.HttpStatus
import org.springframework.stereotype.Service
import org.springframework.web.server.ResponseStatusException

/**
 * The sign-in gateway in front of the service authenticates the caller and passes the user on in
 * the X-Forwarded-User header.
 */
@Service
class AuthService(private val request: HttpServletRequest) {
    fun currentUser(): String =
        request.getHeader("X-Forwarded-User")?.takeIf { it.isNotBlank() }
            ?: throw ResponseStatusException(HttpStatus.UNAUTHORIZED)
}
