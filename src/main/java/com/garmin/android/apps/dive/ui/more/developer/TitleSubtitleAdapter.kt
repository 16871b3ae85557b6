/*
 * Shows rows through a DelegatingListAdapter that diffs them with ConsentDiffCallback, and hands
 * consent row taps to a ClickDispatcher.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import app.clicks.ClickDispatcher
import app.dive.adapter.DelegatingAdapter
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.util.consent.ConsentData
import com.garmin.android.apps.dive.ui.logs.details.FenveTixViewHolder

class TitleSubtitleAdapter(
    context: Context,
    val clickListener: DelegatingAdapter,
) : DelegatingListAdapter(
    context,
    ConsentDiffCallback()
)
{
    /**
     * viewType is ignored, so every row becomes a new TitleSubtitleRow wrapped in a
     * FenveTixViewHolder that keeps a reference back to this adapter.
     */
    override fun createViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int,
    ): ViewHolderBase {
        val titleSubtitleRow = TitleSubtitleRow(parent.context)
        return FenveTixViewHolder(this, titleSubtitleRow,7)
    }

    /** A consent row was tapped: asks whether to grant or revoke it. */
    fun onConsentClicked(data: ConsentData, holder: ViewHolderBase) {
        // A new dispatcher is built on every tap, and onClick is called directly with a null
        // argument, so no view is passed along.
        ClickDispatcher(this, data, holder, 11).onClick(null)
    }
}
