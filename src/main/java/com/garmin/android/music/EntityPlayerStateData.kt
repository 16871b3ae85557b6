/*
 * Holds a playback state code, speed and position in seconds.
 */
package com.garmin.android.music

data class EntityPlayerStateData(
    val playbackState: Int,
    val playbackSpeed: Float,
    val playbackPositionInSeconds: Float,
)
