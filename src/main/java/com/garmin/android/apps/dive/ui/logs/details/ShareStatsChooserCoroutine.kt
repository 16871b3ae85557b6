/*
 * Builds a share image for the stats screen and opens the system chooser with it.
 * setComposeVisible(true) is called before drawing, and setComposeVisible(false) is called just
 * before the chooser starts. The chooser reports back through a broadcast PendingIntent that
 * carries the activity's share action, and the activity's cleanup helper is the receiver for that
 * action.
 */
package com.garmin.android.apps.dive.ui.logs.details

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.widget.ImageView
import app.dive.util3.ShareImageHelper
import com.garmin.android.apps.dive.R

internal class ShareStatsChooserCoroutine(private val activity: DiveShareStatsActivity) {
    suspend fun run() {
        activity.setComposeVisible(true)
        // Without share data, or when drawing fails, the share falls back to the bitmap currently
        // shown in the preview image view.
        val bitmap = activity.mViewModel.statsDiveState.value?.let { shareData ->
            val discreteImageUri = activity.unusedLazy.value
            val template = activity.mViewModel.overlay
            // Drawing runs on the IO dispatcher, off the main thread, and the builder is given
            // that IO scope.
            withContext(Dispatchers.IO) {
                ShareImageBuilder(activity, template, shareData, discreteImageUri).build(this)
            }
        } ?: activity.findViewById<ImageView>(R.id.share_stats_preview).drawable.toBitmap()
        val delagate = ShareImageHelper()
        val intent = delagate.buildShareIntent(activity, "#ExampleDive", bitmap)
        // FLAG_IMMUTABLE is added only from API S onward, where PendingIntents must declare their
        // mutability.
        val pendingIntent = PendingIntent.getBroadcast(
            activity, 0,
            Intent(activity.shareAction),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        // The chooser result receiver is registered only once
        val receiver = activity.cleanupHelper
        // compareAndSet flips the flag atomically, so repeated or overlapping shares cannot
        // register the same receiver twice.
        if (receiver.registered.compareAndSet(false, true)) {
            ContextCompat.registerReceiver(
                activity,
                receiver,
                IntentFilter(activity.shareAction),
                ContextCompat.RECEIVER_EXPORTED
            )
        }
        activity.setComposeVisible(false)
        activity.startActivity(
            Intent.createChooser(
                intent,
                null,
                pendingIntent.intentSender
            )
        )
    }
}
