/*
 * Receives volume-change broadcasts and passes the new music-stream volume to the MusicManager
 * singleton. A broadcast that lacks the stream type or the volume extra is logged as an error and
 * dropped. Changes for other streams are logged at debug level and ignored.
 */
package com.garmin.android.music

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import app.ui.helper.DiveUtils

class AndroidVolumeChangedBroadcastReceiver : BroadcastReceiver() {
    private val logger by lazy { DiveUtils.getRollingFileLogger("MC#AndroidVolumeChangedBroadcastReceiver") }

    override fun onReceive(context: Context, intent: Intent) {
        intent.run {
            if (!hasExtra(STREAM_TYPE_EXTRA)) {
                logger.error("Intent missing extra [$STREAM_TYPE_EXTRA]. Cannot determine stream type.")
                return
            }

            // The default 0 is never used, since the extra was checked just above.
            val streamType = getIntExtra(STREAM_TYPE_EXTRA, 0)
            if (streamType != AudioManager.STREAM_MUSIC) {
                logger.debug("Volume change not for Music , ignoring. ")
                return
            }

            if (!hasExtra(ANDROID_CURRENT_VOLUME_INTENT_EXTRA)) {
                logger.error("intent missing extra [$ANDROID_CURRENT_VOLUME_INTENT_EXTRA]")
                return
            }
            val currentVol: Int = getIntExtra(ANDROID_CURRENT_VOLUME_INTENT_EXTRA, 0)
            logger.debug("updating volume to $currentVol")
            MusicManager.getInstance().setCurrentVolume(currentVol)
        }
    }

    companion object {
        /**
         * Keys read from the received intent's extras.
         */
        private const val STREAM_TYPE_EXTRA = "android.media.EXTRA_VOLUME_STREAM_TYPE"
        private const val ANDROID_CURRENT_VOLUME_INTENT_EXTRA = "android.media.EXTRA_VOLUME_STREAM_VALUE"
    }
}
