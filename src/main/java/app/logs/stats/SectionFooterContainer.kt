/*
 * List item for a stats section footer, whose identity and content both depend only on the footer
 * text.
 */
package app.logs.stats

class SectionFooterContainer(val sectionFooter: String) : StatsListItem() {
    override fun isItemTheSameAs(item: Any): Boolean {
        return item is SectionFooterContainer && item.sectionFooter == sectionFooter
    }
    override fun areContentsTheSame(item: Any): Boolean {
        // equals compares only sectionFooter, so this gives the same answer as isItemTheSameAs.
        return item is SectionFooterContainer && item == this
    }


    override fun toString(): String {
        return "SectionFooterContainer(sectionFooter=$sectionFooter)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionFooterContainer) return false

        if (sectionFooter != other.sectionFooter) return false

        return true
    }

    override fun hashCode(): Int {
        return sectionFooter.hashCode()
    }


}
