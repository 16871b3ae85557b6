/*
 * Passes media-session callbacks from the controller held in the shared reference on to the
 * MusicManager singleton: volume from audio info, metadata, playback state, and a clear when the
 * session is destroyed. Extras, queue, queue title and session events are only logged. Each
 * forwarding callback wraps its work in a catch of Throwable, so a failure in MusicManager is
 * logged and never thrown back into the framework's callback dispatch. Log labels read the package
 * name from the reference at call time, so they name whatever controller is stored there then.
 */
package com.garmin.android.music

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Bundle
import app.ui.helper.DiveUtils
import java.util.concurrent.atomic.AtomicReference
import org.slf4j.Logger
/**
 * The reference is only read here, never set, so whoever owns it decides which controller the log
 * labels name.
 */
class MediaControllerCallback(private val activeMediaController: AtomicReference<MediaController?>,
) : MediaController.Callback() {

    //region Members/Properties

    private val logger: Logger by lazy { DiveUtils.getRollingFileLogger("MC#MediaControllerCallback") }

    /**
     * Re-reads the reference on every access; when it holds null, the fallback text is used
     * instead of throwing.
     */
    private val packageName: String
        get() = activeMediaController.get()?.packageName ?: "unknown package name"

    //endregion

    override fun onAudioInfoChanged(info: MediaController.PlaybackInfo) {
        super.onAudioInfoChanged(info)
        try {
            logger.debug("onAudioInfoChanged -> [$packageName]: $info")
            // Both values come straight from the session's PlaybackInfo, so MusicManager sees the
            // player's own volume scale, not STREAM_MUSIC's.
            MusicManager.getInstance().setCurrentAndMaxVolume(info.currentVolume, info.maxVolume)
        } catch (e: Throwable) {
            logger.error("onAudioInfoChanged", e)
        }
    }

    override fun onExtrasChanged(extras: Bundle?) {
        super.onExtrasChanged(extras)
        logger.debug("onExtrasChanged -> [$packageName]")
    }

    override fun onMetadataChanged(metadata: MediaMetadata?) {
        super.onMetadataChanged(metadata)

        try {
            logger.debug("onMetadataChanged -> [$packageName]")
            MusicManager.getInstance().setMetadata(metadata)
        } catch (e: Throwable) {
            logger.error("onMetadataChanged", e)
        }
    }

    override fun onPlaybackStateChanged(state: PlaybackState?) {
        super.onPlaybackStateChanged(state)
        try {
            // A null state is logged as 'null' but still handed to setPlaybackState unchanged.
            logger.debug("onPlaybackStateChanged -> [$packageName]: ${state?.toString() ?: "'null'"}")
            MusicManager.getInstance().setPlaybackState(state)
        } catch (e: Throwable) {
            logger.error("onPlaybackStateChanged", e)
        }
    }

    override fun onQueueChanged(queue: MutableList<MediaSession.QueueItem>?) {
        super.onQueueChanged(queue)
        // Only the item count is logged, never the queue contents.
        logger.debug("onQueueChanged -> [$packageName]: queue ${queue?.let { "${it.size} items" } ?: "'null'"}")
    }

    override fun onQueueTitleChanged(title: CharSequence?) {
        super.onQueueTitleChanged(title)
        logger.debug("onQueueTitleChanged -> [$packageName]: ${title ?: "'null'"}")
    }

    override fun onSessionDestroyed() {
        super.onSessionDestroyed()

        try {
            // The clear runs before the log line, so a failure in clear skips the debug message
            // and goes to the error log instead.
            MusicManager.getInstance().clear()
            logger.debug("onSessionDestroyed -> [$packageName]")
        } catch (e: Throwable) {
            logger.error("onSessionDestroyed", e)
        }
    }

    override fun onSessionEvent(event: String, extras: Bundle?) {
        super.onSessionEvent(event, extras)
        logger.debug("onSessionEvent -> [$packageName]: $event")
    }
}
