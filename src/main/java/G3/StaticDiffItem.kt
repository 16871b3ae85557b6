package G3

import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

/**
 * Base of the dive-details rows that carry no data of their own (placeholders, spacers, fixed
 * sections). A row is the same as another of its own class, and its contents never change.
 */
abstract class StaticDiffItem : IDiffItem {

    override fun isItemTheSameAs(other: Any): Boolean = other.javaClass == javaClass

    override fun areContentsTheSame(other: Any): Boolean = true
}
