package org.pelvizo.research.grants.sys.file

object FileUtils {
    /**
     * The extension is appended after trimming and is not sanitized; a blank or "." extension is
     * dropped. "a b!" with ".txt" gives "a_b.txt".
     */
    fun sanitizeFileName(input: String, extension: String = ""): String
        = input
            // Replace any character that is NOT A-Z, a-z, 0-9, -, _, or . with an underscore
            .replace("[^A-Za-z0-9._-]".toRegex(), "_")
            // Collapse any run of underscores to a single underscore
            .replace("_+".toRegex(), "_")
            // Trim leading/trailing underscores
            .trim('_')
            .plus(if (extension.isNotBlank() && extension.trim() != ".") extension else "")
}
