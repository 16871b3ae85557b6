/*
 * Loads a URI into an ExoPlayer, prepares it, and starts playback as soon as it is ready.
 */
package tsb.calibration

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

fun preparePlayer(uri: Uri, player: ExoPlayer) {
    player.setMediaItem(MediaItem.fromUri(uri))
    player.prepare()
    player.playWhenReady = true
}
