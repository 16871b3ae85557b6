package com.garmin.android.apps.dive.ui.more.developer

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.tsb.TsbConnectionStatus
import com.garmin.android.apps.dive.R
import tsb.TsbStatusState

/**
 * Semantics of the S1 connection screen's status lines; kind 4 reads the buoy connection status
 * and kind 5 the session status. Both speak the freshness in its spoken form, where the screen
 * shows the visual one.
 */
class ActivityResultCallback2(
    private val kind: Int,
    private val status: Any?,
    private val context: Context,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind) {
            4 -> {
                val freshness = (status as TsbConnectionStatus).freshness.getTimeoutContentDescription(context)
                receiver.contentDescription =
                    context.getString(R.string.TSBConnectionStatusLastConnected_1s, freshness)
            }
            else -> {
                val freshness = (status as TsbStatusState).freshness.getTimeoutContentDescription(context)
                receiver.contentDescription =
                    context.getString(R.string.TSBConnectionStatusSessionLastConnected_2s, "Descent S1", freshness)
            }
        }
    }
}
