/*
 * Pairs an optional label with an optional number and prints them as "label: value".
 */
package app.weather3

data class LabeledValue(val label: String?, val value: Double?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is LabeledValue) {
            return false
        } else {
            if ((this.value as Any?) != (other.value as Any?)) {
                return false
            } else if (this.label != other.label) {
                return false
            } else {
                return true
            }
        }
    }

    override fun hashCode(): Int {
        // Hashes the value first and then the label, each null giving 0, which covers the same two
        // fields that equals checks.
        var result: Int = this.value?.hashCode() ?: 0
        result = 31 * result + (this.label?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // A null part prints as the text null, so a null label with 2.5 gives "null: 2.5".
        return "${this.label}: ${this.value}"
    }
}
