/*
 * Releases the held ExoPlayer when Compose disposes the effect that returned this object.
 */
package tsb.calibration;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerDisposable implements DisposableEffectResult {
   public final ExoPlayer player;

   public PlayerDisposable(ExoPlayer player) {
      this.player = player;
   }

   @Override
   public final void dispose() {
      this.player.release();
   }
}
