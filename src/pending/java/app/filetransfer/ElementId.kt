/*
 * Identifies an XML element id together with its source location, defined flag and names. It
 * compares the id against a region of a raw character buffer without building a string. Each
 * instance's nextUndefined link can be set only while it is still null.
 */
package app.filetransfer

import app.xml.XmlName
import javax.xml.stream.Location

class ElementId(
    private val id: String,
    val location: Location?,
    val isDefined: Boolean,
    val primaryName: XmlName?,
    val secondaryName: XmlName?
) {
    private var nextUndefined: ElementId? = null

    /**
     * Compares the id with [length] characters of [buffer] starting at [start]
     */
    fun matches(buffer: CharArray, start: Int, length: Int): Boolean {
        if (id.length != length) {
            return false
        }
        if (buffer[start] != id[0]) {
            return false
        }
        // Example: id "ab" at start 3 has its first character checked against buffer[3] above,
        // then the loop checks buffer[4] against id[1] and stops when pos reaches 5.
        val end = length + start
        var pos = start
        var idIndex = 1
        while (++pos < end) {
            if (buffer[pos] != id[idIndex]) {
                return false
            }
            idIndex++
        }
        return true
    }

    fun setNextUndefined(next: ElementId?) {
        // Throws if a link is already present; setting null leaves the link unset, so a later call
        // still succeeds.
        if (nextUndefined != null) {
            throw IllegalStateException("ElementId '$this' already had net undefined set ('$nextUndefined')")
        }
        nextUndefined = next
    }

    override fun toString(): String = id
}
