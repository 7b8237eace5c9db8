/*
 * Stores a binary file with its name, content type and size; refresh fills one from a downloaded
 * application zip and sets size to the byte count.
 */
package org.pelvizo.research.grants.proposal.internal.entity

import jakarta.persistence.Entity
import jakarta.persistence.GeneratedValue
import jakarta.persistence.Id
import jakarta.persistence.Lob

@Entity
class File(
    var name: String = "",
    var contentType: String = "",
    var size: Long = 0,
    @Lob var content: ByteArray = ByteArray(0),
    @Id @GeneratedValue var id: Long? = null
)
