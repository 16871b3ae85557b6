/*
 * Holds one part of a multipart form: a field name, an optional filename and content type, and the
 * part's bytes.
 */
package garmin.jaldaren.http

class Multipart(
    val name: String,
    val filename: String?,
    val contentType: String?,
    val data: ByteArray,
) {
    /**
     * Compares the byte arrays by content, so two parts with equal fields and equal bytes are
     * equal even when the arrays are distinct objects. hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Multipart) return false
        if (name != other.name) return false
        if (filename != other.filename) return false
        if (contentType != other.contentType) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (filename?.hashCode() ?: 0)
        result = 31 * result + (contentType?.hashCode() ?: 0)
        result = 31 * result + data.contentHashCode()
        return result
    }

    /**
     * Prints only the byte count, not the data itself.
     */
    override fun toString(): String =
        "Multipart(name='$name', filename='$filename', contentType='$contentType', data=${data.size} bytes)"
}
