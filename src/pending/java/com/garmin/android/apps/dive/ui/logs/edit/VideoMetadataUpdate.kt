/*
 * Refreshes a text view's visibility from the adapter's video entry, then reports the first saved
 * video metadata to the interaction handler.
 */
package com.garmin.android.apps.dive.ui.logs.edit

import android.widget.TextView
import views.setVisible
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditRow
import com.garmin.android.apps.dive.video.VideoMetadata

internal class VideoMetadataUpdate(
    private val adapter: EditFenveTixAdapter,
    private val view: TextView,
) : () -> Unit {
    override fun invoke() {
        val noInputEntered =
            adapter.videoEntry?.entries?.let {
                val entry = it.firstOrNull()
                it.size == 1 && entry?.row == MultiInLineEditRow.Add
            }
        // A missing entry or list gives null, so the view stays visible; only a lone Add row hides
        // it.
        val isNoInputEntered = noInputEntered == true
        view.setVisible(!isNoInputEntered)
        val value = adapter.videoEntry?.savedValues?.firstOrNull() as? VideoMetadata
        adapter.interactionHandler.onVideoChanged(value)
    }
}
