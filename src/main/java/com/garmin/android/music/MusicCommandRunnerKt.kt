/*
 * Shared helpers for MusicCommandRunner: a logger, an AudioManager lookup, the volume step size,
 * two ways of delivering a media key, and a table of playback-state names for logs.
 * sendMediaBroadcast sends ordered ACTION_MEDIA_BUTTON intents to the default player's component.
 * sendMediaKeyEvent dispatches the key through AudioManager instead. Both send a DOWN then an UP
 * event to form one full press, and both skip commands whose keyCode is KEYCODE_UNKNOWN.
 */
@file:JvmName("MusicCommandRunnerKt")

package com.garmin.android.music

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.session.PlaybackState
import android.os.SystemClock
import android.util.SparseArray
import android.view.KeyEvent
import app.ui.helper.DiveUtils
import kotlin.math.max
import org.slf4j.Logger
internal val logger: Logger by lazy { DiveUtils.getRollingFileLogger("MC#MusicCommandRunner") }

/**
 * Goes through the application context and returns null instead of throwing when the service is
 * not an AudioManager.
 */
internal fun Context.audioManager(): AudioManager? =
    (applicationContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)

/*4% of the max volume*/
private const val VOLUME_INC_THRESHOLD = 4 / 100.0

/**
 * The step is 4% of the max, truncated, but at least 1, and 0 only when the max is 0. Example: max
 * 100 gives 4; max 15 gives 0.6, truncated to 0, then raised to 1.
 */
internal fun getVolumeFactor(maxVolume: Int): Int {
    if(0 == maxVolume) return 0
    return max(
        1,
        (VOLUME_INC_THRESHOLD * maxVolume).toInt() //somehow calculate in "steps"
    ).also {
        logger.debug("Volume increment factor: {}", it)
    }
}

/**
 * Does nothing but log a warning when no default player component is found. Setting the component
 * sends each intent only to that receiver.
 */
internal fun Context.sendMediaBroadcast(command: MusicControlCommand) {
    getDefaultMusicPlayer()?.let { componentName ->
        if (command.keyCode != KeyEvent.KEYCODE_UNKNOWN) {
            logger.warn("$command (media broadcast)")

            // One uptime value serves as both down time and event time for the DOWN and UP events,
            // so they read as a single press.
            val now = SystemClock.uptimeMillis()
            applicationContext.sendOrderedBroadcast(
                Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(
                        Intent.EXTRA_KEY_EVENT,
                        KeyEvent(now, now, KeyEvent.ACTION_DOWN, command.keyCode, 0)
                    )
                    .setComponent(componentName),
                null,
                null,
                null,
                Activity.RESULT_OK,
                null,
                null
            )
            applicationContext.sendOrderedBroadcast(
                Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(
                        Intent.EXTRA_KEY_EVENT,
                        KeyEvent(now, now, KeyEvent.ACTION_UP, command.keyCode, 0)
                    )
                    .setComponent(componentName),
                null,
                null,
                null,
                Activity.RESULT_OK,
                null,
                null
            )
        } else {
            logger.warn("$command (media broadcast) -> cannot determine key event")
        }
    } ?: run {
        logger.warn("$command (media broadcast) -> cannot determine default music player")
    }
}

/**
 * Unlike the broadcast path, this needs no target component; delivery of the key is left to
 * AudioManager.
 */
internal fun Context.sendMediaKeyEvent(command: MusicControlCommand) {
    val audioManager = audioManager()
    audioManager?.let {
        if (command.keyCode != KeyEvent.KEYCODE_UNKNOWN) {
            logger.debug("{} (media key event)", command)
            audioManager.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, command.keyCode))
            audioManager.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_UP, command.keyCode))
        } else logger.error("$command (media key event) -> cannot determine key event")
    } ?: run {
        logger.warn("$command -> no audio manager")
    }
}

/**
 * The capacity matches the twelve entries, which are appended in ascending state-code order, the
 * order SparseArray.append handles cheaply.
 */
internal val PLAYBACK_STATE_NAMES = SparseArray<String>(12).apply {
    append(PlaybackState.STATE_NONE, "NONE")
    append(PlaybackState.STATE_STOPPED, "STOPPED")
    append(PlaybackState.STATE_PAUSED, "PAUSED")
    append(PlaybackState.STATE_PLAYING, "PLAYING")
    append(PlaybackState.STATE_FAST_FORWARDING, "FAST_FORWARDING")
    append(PlaybackState.STATE_REWINDING, "REWINDING")
    append(PlaybackState.STATE_BUFFERING, "BUFFERING")
    append(PlaybackState.STATE_ERROR, "ERROR")
    append(PlaybackState.STATE_CONNECTING, "CONNECTING")
    append(PlaybackState.STATE_SKIPPING_TO_PREVIOUS, "SKIPPING_TO_PREVIOUS")
    append(PlaybackState.STATE_SKIPPING_TO_NEXT, "SKIPPING_TO_NEXT")
    append(PlaybackState.STATE_SKIPPING_TO_QUEUE_ITEM, "SKIPPING_TO_QUEUE_ITEM")
}
