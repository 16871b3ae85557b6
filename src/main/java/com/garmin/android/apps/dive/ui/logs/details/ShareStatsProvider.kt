/*
 * Builds, on demand, the views, adapters, delegates and image uri that the share stats screen
 * needs, chosen by an integer code fixed at construction.
 */
package com.garmin.android.apps.dive.ui.logs.details

import android.net.Uri
import android.widget.ImageView
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.HorizontalListAdapter
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow
import app.ui.adapters.SelectedColorDelegate

/**
 * Factory keyed by stringId that returns Any, so callers cast. Cases 5 and the fallback each build
 * a new DiveShareStatsHolder on every call. Case 2, which no file creates, is in
 * ShareStatsProviderUnusedRoles.
 */
class ShareStatsProvider(
    private val activity: DiveShareStatsActivity,
    private val stringId: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        val activity = activity
        return when (stringId) {
            // Each call gives a new adapter, but it wraps the delegate that the activity holds in
            // colorDelegateLazy.
            0 -> HorizontalListAdapter(activity, listOf(activity.colorDelegateLazy.value))
            // Throws IllegalStateException when the launching intent has no "image" Uri extra.
            1 -> checkNotNull(IntentCompat.getParcelableExtra(activity.intent, "image", Uri::class.java)) { "Missing uri for shared image." }
            // View lookups by id need the activity's content view to be set before invoke runs.
            3 -> activity.findViewById<ImageView>(R.id.selectedImage)
            4 -> activity.findViewById<RecyclerView>(R.id.overlayList)
            // The image uri comes from activity.unusedLazy, and the delegate's coroutine scope is
            // tied to the activity's lifecycle.
            5 -> OverlayAdapterDelegate(
                mContext = activity,
                mLifecycleScope = activity.lifecycleScope,
                mOriginalImageUri = activity.unusedLazy.value,
                listener = DiveShareStatsHolder(activity),
            )
            6 -> HorizontalListAdapter(activity, listOf(activity.overlayDelegateLazy.value))
            7 -> activity.findViewById<ToggleButtonRow>(R.id.progressButtonRow)
            8 -> activity.findViewById<RecyclerView>(R.id.shareList)
            else -> SelectedColorDelegate(activity, DiveShareStatsHolder(activity))
        }
    }
}
