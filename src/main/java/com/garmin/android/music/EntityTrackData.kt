/*
 * Holds one track's metadata and album art, with equality that compares the bitmaps by content.
 */
package com.garmin.android.music

import android.graphics.Bitmap

data class EntityTrackData(
    val artist: String?,
    val album: String?,
    val title: String?,
    val durationInSeconds: Long,
    val albumArt: Bitmap?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return (other is EntityTrackData) &&
                this.metadataEquals(other) &&
                this.albumArtEquals(other)
    }

    /**
     * Album art is left out of the hash, which stays consistent with equals because equal records
     * share every hashed field.
     */
    override fun hashCode(): Int {
        return java.util.Objects.hash(artist, album, title, durationInSeconds)
    }

    private fun metadataEquals(other: EntityTrackData): Boolean {
        return this.artist == other.artist &&
                this.album == other.album &&
                this.title == other.title &&
                this.durationInSeconds == other.durationInSeconds
    }

    private fun albumArtEquals(other: EntityTrackData): Boolean {
        // Same reference covers two null bitmaps; otherwise Bitmap.sameAs compares dimensions,
        // config and pixels.
        return albumArt === other.albumArt || (albumArt?.sameAs(other.albumArt) == true)
    }
}
