/*
 * Stats list row holding a descriptor, a value and an expanded-description flag. Content checks
 * compare all three fields through equals, and hashCode combines the same three fields, while item
 * identity uses the descriptor alone.
 */
package app.logs.stats

class DataRowItem(
    val dataDescriptor: String,
    val dataValue: String,
    val isExpandedDescription: Boolean
) : StatsListItem() {

    override fun areContentsTheSame(item: Any): Boolean {
        return item is DataRowItem && item == this
    }

    /**
     * Rows that share a descriptor count as the same item even when their value or flag differ.
     */
    override fun isItemTheSameAs(item: Any): Boolean {
        return item is DataRowItem && item.dataDescriptor == dataDescriptor
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataRowItem) return false

        if (dataDescriptor != other.dataDescriptor) return false
        if (dataValue != other.dataValue) return false
        if (isExpandedDescription != other.isExpandedDescription) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dataDescriptor.hashCode()
        result = 31 * result + dataValue.hashCode()
        result = 31 * result + isExpandedDescription.hashCode()
        return result
    }

    override fun toString(): String =
        "DataRowContainer(dataDescriptor=$dataDescriptor, dataValue=$dataValue, isExpandedDescription=$isExpandedDescription)"
}
