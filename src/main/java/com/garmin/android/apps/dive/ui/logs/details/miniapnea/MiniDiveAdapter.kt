/*
 * Adapts a list of mini dives into rows. Every view type gets a MiniDiveRow compose view, bound
 * through RowBinding and held by a FenveTixViewHolder that keeps a reference back to this adapter.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import app.dive.permissions.DeferredAction
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.logs.details.FenveTixViewHolder
import app.adapter.ViewHolderBase
import app.adapter.DelegatingListAdapter
import binding.RowBinding

class MiniDiveAdapter(context: Context, diffUtil: DiffUtil.ItemCallback<*>): DelegatingListAdapter(context, diffUtil)  {

    /**
     * Both fields start null and nothing in this class assigns them, so callers must set them.
     */
    var diveDetail: DiveDetail? = null
    var selectedDiveId: Long? = null

    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewHolderBase {
        val composeView = MiniDiveRow(parent.context)
        val component = RowBinding.bind(composeView)
        return FenveTixViewHolder(this, component)
    }

    /** Opens the mini dive at position; the holder's view supplies the context. */
    fun onDiveClicked(holder: FenveTixViewHolder, position: Int) {
        // The action runs as soon as it is built and is not kept afterward.
        DeferredAction(this, holder, position, 3).invoke()
    }
}
