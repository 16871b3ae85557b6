/*
 * Declares TypeOnlyRecyclerModel as its model class and builds each view holder by inflating the
 * title/subtitle row layout, then wrapping it in a TitleSubtitleRowViewHolder with view type 0.
 */
package app.ui.adapters

import app.adapter.AccessibleViewHolder
import app.adapter.ItemMover
import app.adapter.ItemDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import pridavex.TypeOnlyRecyclerModel

/**
 *  Delegate creating a viewholder for a placeholder row model that binds no data.
 */
internal class PlaceholderRowDelegate : ItemDelegate {

    override fun getModelClass(): Class<*> = TypeOnlyRecyclerModel::class.java

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        delegate: ItemMover
    ): AccessibleViewHolder {
        // The inflater comes from the parent's context, so the passed-in inflater goes unused.
        val view =
            LayoutInflater.from(parent.context).inflate(com.garmin.android.apps.dive.R.layout.title_subtitle_row,
                parent,
                false)
        // View type 0 makes bindModel only cast the model, so the inflated layout keeps its
        // default content.
        return TitleSubtitleRowViewHolder(view, delegate, 0)
    }
}
