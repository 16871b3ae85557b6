/*
 * Holds a three-part version that orders by major, then minor, then micro, with equals and
 * hashCode agreeing with that order.
 */
package app.dispatch3

class MultiLinkVersion(
    val major: Int,
    val minor: Int,
    val micro: Int
) : Comparable<MultiLinkVersion> {

    override fun compareTo(other: MultiLinkVersion): Int {
        // Example: 2.0.5 sorts before 2.1.0 because the minor parts differ, so micro is never
        // compared.
        return if (this.major != other.major) {
            this.major.compareTo(other.major)
        } else if (this.minor != other.minor) {
            this.minor.compareTo(other.minor)
        } else {
            this.micro.compareTo(other.micro)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiLinkVersion) return false
        if (this.major != other.major) return false
        if (this.minor != other.minor) return false
        return this.micro == other.micro
    }

    override fun hashCode(): Int {
        // Example: (1, 2, 3) gives 31*1+2 = 33, then 31*33+3 = 1026.
        var value = this.major
        value = 31 * value + this.minor
        value = 31 * value + this.micro
        return value
    }

    override fun toString(): String {
        return "MultiLinkVersion(major=$major, minor=$minor, micro=$micro)"
    }
}
