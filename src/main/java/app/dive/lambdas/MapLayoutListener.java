/*
 * Waits for a heatmap overlay view to get a real size, then starts its bitmap loader job with that
 * size.
 */
package app.dive.lambdas;

import android.util.Size;
import android.view.ViewTreeObserver;

public final class MapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final HeatmapOverlayView view;

   public MapLayoutListener(HeatmapOverlayView view) {
      this.view = view;
   }

   @Override
   public final void onGlobalLayout() {
      HeatmapOverlayView it = this.view;
      Size mapSize = new Size(it.getWidth(), it.getHeight());
      if (mapSize.getWidth() > 0 && mapSize.getHeight() > 0) {
         // The listener is removed once both sides are non-zero, so this listener launches the
         // loader at most once; a zero size keeps it listening for the next layout.
         it.getViewTreeObserver().removeOnGlobalLayoutListener(this);
         RouteConfig config = it.getConfig();
         if (config != null) {
            it.setJob(HeatmapBitmapLoaderKt.launchHeatmapBitmapLoader(it, config, mapSize));
         }
      }
   }
}
