/*
 * List item for a stats section header. It is identified by its header text, and the privacy
 * indicator flag also takes part in content and equality checks.
 */
package app.logs.stats

class SectionHeaderContainer(val sectionHeader: String, val showPrivacyIndicator: Boolean) : StatsListItem() {
    override fun isItemTheSameAs(item: Any): Boolean {
        // Headers with the same text count as the same item even when showPrivacyIndicator
        // differs. For example, ("Depth", true) and ("Depth", false) are the same item with
        // different contents.
        return item is SectionHeaderContainer && item.sectionHeader == sectionHeader
    }
    override fun areContentsTheSame(item: Any): Boolean {
        return item is SectionHeaderContainer && item == this
    }
    /**
     * Both disclaimer fields are set to null at construction and never change. In equals they
     * therefore always match, and in hashCode each adds 0.
     */
    val disclaimerText: String? = null
    val disclaimerModal: String? = null

    override fun toString(): String {
        return "SectionHeaderContainer(sectionHeader=$sectionHeader, showPrivacyIndicator=$showPrivacyIndicator, disclaimerText=$disclaimerText, disclaimerModal=$disclaimerModal)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionHeaderContainer) return false

        if (sectionHeader != other.sectionHeader) return false
        if (showPrivacyIndicator != other.showPrivacyIndicator) return false
        if (disclaimerText != other.disclaimerText) return false
        if (disclaimerModal != other.disclaimerModal) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sectionHeader.hashCode()
        result = 31 * result + showPrivacyIndicator.hashCode()
        result = 31 * result + (disclaimerText?.hashCode() ?: 0)
        result = 31 * result + (disclaimerModal?.hashCode() ?: 0)
        return result
    }


}
