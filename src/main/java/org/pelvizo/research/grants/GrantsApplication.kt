/*
 * Boots the Spring application; component scanning starts from this package, so annotated classes
 * in its subpackages become beans.
 */
package org.pelvizo.research.grants

import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.boot.runApplication

@SpringBootApplication
class GrantsApplication

fun main(args: Array<String>) {
    runApplication<GrantsApplication>(*args)
}
