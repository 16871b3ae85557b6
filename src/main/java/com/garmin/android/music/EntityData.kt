/*
 * Converts Android media session objects into plain track and player-state records, then turns
 * those records into lists of EntityUpdate values. Each function accepts a null receiver and falls
 * back to nulls, zeros or an empty image, so callers still get a full result with no media data.
 */
package com.garmin.android.music

import android.graphics.Bitmap
import android.media.MediaMetadata
import android.media.session.PlaybackState
import java.io.ByteArrayOutputStream

private const val PNG_ENCODE_QUALITY = 100

fun EntityTrackData?.toEntityUpdates(): List<EntityUpdate> {
    val imageBytes = ByteArrayOutputStream()
    // With no album art nothing is written, and the last update carries an empty byte array.
    this?.albumArt?.compress(Bitmap.CompressFormat.PNG, PNG_ENCODE_QUALITY, imageBytes)
    return listOf(
        EntityUpdate(2, 0, 0, this?.artist),
        EntityUpdate(2, 1, 0, this?.album),
        EntityUpdate(2, 2, 0, this?.title),
        EntityUpdate(2, 3, 0, (this?.durationInSeconds ?: 0L).toString()),
        EntityUpdate(2, 4, 0, imageBytes.toByteArray())
    )
}

fun EntityPlayerStateData?.toEntityUpdates(): List<EntityUpdate> {
    // Joined into one comma-separated string, for example playing at speed 1.0 at 12.5 s gives
    // "1,1.0,12.5"; a null receiver gives "0,0.0,0.0".
    return listOf(
        EntityUpdate(
            0,
            1,
            0,
            "${this?.playbackState ?: 0},${this?.playbackSpeed ?: 0F},${this?.playbackPositionInSeconds ?: 0F}"
        )
    )
}

fun PlaybackState?.toEntityPlayerStateData(): EntityPlayerStateData {
    val playbackState = when (this?.state ?: PlaybackState.STATE_NONE) {
        PlaybackState.STATE_PLAYING -> 1
        PlaybackState.STATE_FAST_FORWARDING -> 3
        PlaybackState.STATE_REWINDING -> 2
        else -> 0
    }
    // Speed is reported only for the three mapped states; paused, stopped and all others report 0.
    val speed = if (playbackState != 0) this?.playbackSpeed ?: 0F else 0F
    // PlaybackState position is in milliseconds, so 12500 becomes 12.5.
    val positionInSeconds = if (this != null) position / 1000F else 0F
    return EntityPlayerStateData(playbackState, speed, positionInSeconds)
}

/**
 * Attempt to get a non-empty String metadata for title from [MediaMetadata.METADATA_KEY_DISPLAY_TITLE];
 * if this fails, then get the normal, non-display title.
 */
fun MediaMetadata?.toEntityTrackData(): EntityTrackData {
    val artist = this?.getString(MediaMetadata.METADATA_KEY_ARTIST)
    val album = this?.getString(MediaMetadata.METADATA_KEY_ALBUM)

    var title = this?.getString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE)
    // An empty display title counts as missing, so the plain title is used instead.
    if (title != null && title.isEmpty()) {
        title = null
    }
    if (title == null) {
        title = this?.getString(MediaMetadata.METADATA_KEY_TITLE)
    }

    // Duration still in millis, so we divide by 1000.
    val durationInSeconds = (this?.getLong(MediaMetadata.METADATA_KEY_DURATION) ?: 0) / 1000L
    val albumArt = this?.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART)
    return EntityTrackData(artist, album, title, durationInSeconds, albumArt)
}
