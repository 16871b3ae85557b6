/*
 * Holds two flags for one location provider; toString renders them, for example "AVAILABLE --"
 * when not requested.
 */
package app.geo

class ProviderState {
    var available = false
    var requested = false
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(if (available) "AVAILABLE" else "UNAVAILABLE")
        builder.append(if (requested) " REQUESTED" else " --")
        return builder.toString()
    }
}
