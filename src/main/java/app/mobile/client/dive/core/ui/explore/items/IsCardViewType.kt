package app.mobile.client.dive.core.ui.explore.items

/** A view type of a list adapter that tells whether its rows are cards. */
interface IsCardViewType {
    /** Whether rows of this type are cards; ChipSpacingDecoration puts space around them. */
    val isCard: Boolean

    /** Whether rows of this type span the full width of the list. */
    fun isFullWidth(): Boolean = isCard
}
