/*
 * A list adapter over DelegatingListAdapter in which every row is a TitleSubtitleRow bound by
 * DiverConfigViewHolder, and item diffing comes from the callback passed in.
 */
package app.tsb.messaging

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

class DiverConfigAdapter(
    context: Context,
    diffCallback: DiffUtil.ItemCallback<in IDiffItem>
) : DelegatingListAdapter(context, diffCallback) {

    /**
     * viewType is ignored, so every position gets the same row type; the holder keeps the adapter
     * so it can read items by position.
     */
    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int) : ViewHolderBase {
        val row = TitleSubtitleRow(parent.context)
        return DiverConfigViewHolder(this, row)
    }
}
