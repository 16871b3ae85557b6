/*
 * Sends each value from an observed source to one of three targets, chosen by flowId. With 0, the
 * value is a PrimaryImageData, and an image job starts on the activity's lifecycleScope and takes
 * the place of the activity's pendingJob. With 1, the list goes to primaryAttacher. Any other
 * flowId sends the list to secondaryAttacher.
 */
package com.garmin.android.apps.dive.ui.logs.details

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class DiveShareStatsObserver(
    private val activity: DiveShareStatsActivity,
    private val flowId: Int,
) : Observer<Any> {

    override fun onChanged(value: Any) {
        val listData = value
        when (flowId) {
            0 -> {
                val imageData = listData as PrimaryImageData
                val job = activity.lifecycleScope.launch {
                    ShareStatsImageCoroutine(activity, imageData).run()
                }
                // The new job is launched before the old one is cancelled. After this step, only
                // the latest image job is kept in pendingJob, and an earlier job that is still
                // running gets cancelled.
                activity.pendingJob?.cancel()
                activity.pendingJob = job
                return
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val items = listData as List<Any>
                activity.primaryAttacher.submitList(items, null)
                return
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val items = listData as List<Any>
                activity.secondaryAttacher.submitList(items, null)
                return
            }
        }
    }
}
