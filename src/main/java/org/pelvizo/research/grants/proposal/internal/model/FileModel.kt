/*
 * Describes a file by id, name, content type and size, none nullable.
 */
package org.pelvizo.research.grants.proposal.internal.model

data class FileModel(val id: Long, val name: String, val contentType: String, val size: Long)
