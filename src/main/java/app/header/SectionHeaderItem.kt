package app.header

import android.view.View
import android.widget.TextView
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

/**
 * A section header row of a RecyclerModel list: one line of [title]. [styler] styles the row's
 * text view when it is bound; [clickListener], when set, gets the row's clicks and tells whether it
 * handled them. Rows match on [id], which the callers set to the title.
 */
class SectionHeaderItem(val title: String, val id: String = title) : RecyclerModel {
    var styler: ((TextView) -> Unit)? = null
    var clickListener: ((View, SectionHeaderItem) -> Boolean)? = null

    override fun isTheSameAs(other: RecyclerModel): Boolean {
        return other is SectionHeaderItem && other.id == id
    }

    override fun isEqualTo(other: RecyclerModel): Boolean {
        return other is SectionHeaderItem && other.id == id && other.title == title
    }
}
