/*
 * Pins sanitizeFileName with three cases covering replacement, collapsing, trimming and ignored
 * extensions.
 */
package org.pelvizo.research.grants.sys.file

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class FileUtilsTest {
    @Test
    fun `replaces, collapses and trims before adding an extension that is not blank or a dot`() {
        // Space and ! become underscores, the trailing underscore of a_b_ is trimmed, then .txt is
        // appended.
        assertEquals("a_b.txt", FileUtils.sanitizeFileName("a b!", ".txt"))
        assertEquals("x.y-z", FileUtils.sanitizeFileName("__x.y-z //", " "))
        assertEquals("x", FileUtils.sanitizeFileName("x", "."))
    }
}
