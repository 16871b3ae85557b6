package app.dive.util2

/**
 * Builds the logger tag of a GFDI component: "GFDI#[id]@[hash of obj in hex]", followed by
 * " [label]" when a label is given. For example an object with hash 255, id "FileManager" and
 * label "3" gives "GFDI#FileManager@ff [3]".
 */
fun buildGfdiTag(obj: Any, id: String, label: String?): String {
    val builder = StringBuilder("GFDI#")
    builder.append(id)
    builder.append("@")
    builder.append(java.lang.Integer.toHexString(obj.hashCode()))
    if (!label.isNullOrEmpty()) {
        builder.append(" [").append(label).append("]")
    }
    return builder.toString()
}

/** The same tag, with the receiver as the object. */
@JvmName("buildGfdiTagOf")
fun Any.buildGfdiTag(id: String, label: String?): String = buildGfdiTag(this, id, label)
