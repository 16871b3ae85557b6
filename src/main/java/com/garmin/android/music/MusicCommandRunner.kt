/*
 * Carries out one MusicControlCommand as a Runnable against a MediaController captured when it is
 * built, which may be null. run first logs the controller's playback state, then sends VOLUME_UP
 * and VOLUME_DOWN to adjustVolume and every other command to executeCommand. adjustVolume prefers
 * the controller's PlaybackInfo and falls back to the AudioManager music stream, stepping by
 * getVolumeFactor in both cases. executeCommand picks a delivery path: a media broadcast when
 * there is no controller, a key event or broadcast when MusicConfig says so for the controller's
 * package, otherwise the controller's transport controls.
 */
package com.garmin.android.music

import android.content.Context
import android.media.AudioManager
import android.media.session.MediaController
import android.media.session.PlaybackState

/**
 * The controller is fixed for the runner's lifetime; a later change of active session does not
 * affect a runner already built.
 */
class MusicCommandRunner(
    private val appContext: Context,
    private val command: MusicControlCommand,
    private val activeMediaController: MediaController?) : Runnable {

    //region Methods

    private fun adjustVolume(volumeUp: Boolean) {
        // The controller path returns only when PlaybackInfo is non-null; a null controller or
        // null PlaybackInfo falls through to the AudioManager path.
        if (activeMediaController != null) {
            val playbackInfo = activeMediaController.playbackInfo
            if (playbackInfo != null) {
                val currentVolume = playbackInfo.currentVolume
                val maxVolume = playbackInfo.maxVolume

                val newVolume: Int = if (volumeUp) {
                    // At or above the max nothing is set. Example: max 15 gives factor 1 (15 ×
                    // 0.04 = 0.6, truncated to 0, raised to 1), so current 7 becomes 8.
                    if (currentVolume >= maxVolume) {
                        logger.warn("$command (MediaController) -> already maxed out at '${maxVolume}'")
                        return
                    }
                    currentVolume + getVolumeFactor(maxVolume)
                } else {
                    // At or below zero nothing is set, so a step down never starts from an empty
                    // volume.
                    if (currentVolume <= 0) {
                        logger.warn("$command (MediaController) -> already at lowest level '${currentVolume}'")
                        return
                    }
                    currentVolume - getVolumeFactor(maxVolume)
                }

                // A flags value of 0 asks for no volume UI and no sound.
                activeMediaController.setVolumeTo(newVolume, 0 /*No playsound..*/)
                logger.debug("{} (MediaController) -> from '{}' to '{}' (max '{}')", command, currentVolume, newVolume, maxVolume)

                return
            } //else just fall through...
        }

        // Same step rules as above, applied to STREAM_MUSIC.
        val audioManager = appContext.audioManager()
        if (null != audioManager) {
            val currentVolume: Int = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            val maxVolume: Int = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

            val newVolume: Int = if (volumeUp) {
                if (currentVolume >= maxVolume) {
                    logger.warn("$command (AudioManager) -> already maxed out at '${maxVolume}'")
                    return
                }
                currentVolume + getVolumeFactor(maxVolume)
            } else {
                if (currentVolume <= 0) {
                    logger.warn("$command (AudioManager) -> already at lowest level '${currentVolume}'")
                    return
                }
                currentVolume - getVolumeFactor(maxVolume)
            }

            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0)
            logger.debug("{} (AudioManager) -> from '{}' to '{}' (max '{}')", command, currentVolume, newVolume, maxVolume)
        } else {
            logger.warn("$command -> no active media controller nor audio manager")
        }
    }

    /**
     * Decides how a non-volume command reaches the player; the parameter shadows the constructor's
     * command, though run passes the same value.
     */
    private fun executeCommand(command: MusicControlCommand) {
        //If we don't have a media controller, just broadcast
        if (null == activeMediaController) {
            appContext.sendMediaBroadcast(command)
            return
        }

        val useLegacyCommands = MusicConfig
            .getInstance()
            .shouldUseLegacyCommandHandling(activeMediaController.packageName)
        val forbidUseTransportControl = MusicConfig
            .getInstance()
            .forbidUseTransportControl(activeMediaController.packageName)

        // if either of these is true then don't use the transport controls
        if (useLegacyCommands || forbidUseTransportControl) {
            // When both MusicConfig flags are true, the legacy key-event path wins over the
            // broadcast.
            if (useLegacyCommands) {
                appContext.sendMediaKeyEvent(command)
            } else {
                appContext.sendMediaBroadcast(command)
            }
            return
        }

        logger.debug("{} (transport controls)", command)
        when (command) {
            MusicControlCommand.PLAY -> activeMediaController.transportControls.play()

            MusicControlCommand.PAUSE -> activeMediaController.transportControls.pause()

            MusicControlCommand.SKIP_FORWARD -> activeMediaController.transportControls.fastForward()

            MusicControlCommand.SKIP_BACKWARDS -> activeMediaController.transportControls.rewind()

            MusicControlCommand.SKIP_TO_NEXT_ITEM -> activeMediaController.transportControls.skipToNext()

            MusicControlCommand.SKIP_TO_PREVIOUS_ITEM -> activeMediaController.transportControls.skipToPrevious()

            // run routes both volume commands to adjustVolume first, so these branches are not
            // reached through run.
            MusicControlCommand.VOLUME_UP -> throw IllegalStateException("Should call adjustVolume()")

            MusicControlCommand.VOLUME_DOWN -> throw IllegalStateException("Should call adjustVolume()")

            // A null state sends nothing; any non-playing state, such as paused, stopped or
            // buffering, leads to play.
            MusicControlCommand.TOGGLE_PLAY_PAUSE -> {
                val currentState = activeMediaController.playbackState?.state
                if (null != currentState) {
                    if (PlaybackState.STATE_PLAYING == currentState) {
                        activeMediaController.transportControls.pause()
                    } else {
                        activeMediaController.transportControls.play()
                    }
                }
            }

            else -> {
                //Nothing
            }
        }
    }

    /**
     * Logging comes first so the state before the command is recorded; codes missing from
     * PLAYBACK_STATE_NAMES log as "unknown".
     */
    override fun run() {
        if(null != activeMediaController) {
            activeMediaController.playbackState?.let {
                logger.debug(
                    "app '{}', current playback state '{}={}', running '{}'...",
                    activeMediaController.packageName, it.state, PLAYBACK_STATE_NAMES[it.state, "unknown"], command
                )
            } ?: run {
                logger.debug("app '{}', no current playback state, running '{}'...", activeMediaController?.packageName, command)
            }
        } else {
            logger.warn("no active controller, running '$command'...")
        }

        when (command) {
            MusicControlCommand.VOLUME_UP -> adjustVolume(true)
            MusicControlCommand.VOLUME_DOWN -> adjustVolume(false)
            else -> executeCommand(command)
        }
    }

    //endregion
}
