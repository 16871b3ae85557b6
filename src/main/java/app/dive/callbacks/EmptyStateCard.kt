/*
 * List item for the empty state, compared by data-class equality on hasFilter alone.
 */
package app.dive.callbacks

import app.chips.DiffItemBase

data class EmptyStateCard(
    val hasFilter: Boolean
) : DiffItemBase() {
    override fun areContentsTheSame(item: Any): Boolean {
        return this == item
    }
}
