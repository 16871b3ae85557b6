/*
 * Declares TitleSubtitleRowData as its model class and builds each view holder around a
 * TitleSubtitleRow created in code, so the inflater argument goes unused.
 */
package app.ui.adapters

import app.adapter.AccessibleViewHolder
import app.adapter.ItemMover
import app.adapter.ItemDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow

/**
 *  Delegate creating a viewholder for a simple title subtitle row item model.
 */
internal class TitleSubtitleRowDelegate : ItemDelegate {

    override fun getModelClass(): Class<*> = TitleSubtitleRowData::class.java

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        delegate: ItemMover
    ): AccessibleViewHolder {
        val row = TitleSubtitleRow(parent.context)
        // View type 1 makes bindModel cast to TitleSubtitleRowData and fill this row's title,
        // subtitle and click handling.
        return TitleSubtitleRowViewHolder(row, delegate, 1)
    }
}
