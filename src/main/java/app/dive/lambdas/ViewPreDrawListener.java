/*
 * A single pre-draw listener class handles two targets, chosen by kind. The map view waits for a
 * non-zero size, then marks itself updating and may apply its first camera. The shimmer layout
 * starts its animation on the first draw.
 */
package app.dive.lambdas;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   public final int kind;
   public final FrameLayout target;

   public ViewPreDrawListener(FrameLayout target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final boolean onPreDraw() {
      switch (this.kind) {
         case 0:
            BaseMapView mapView = (BaseMapView) this.target;
            // Until both sides are non-zero the listener stays registered and returns true, so
            // drawing goes on and the check repeats on the next frame.
            if (mapView.getWidth() != 0 && mapView.getHeight() != 0) {
               mapView.getViewTreeObserver().removeOnPreDrawListener(this);
               mapView.isUpdating = true;
               if (mapView.animated && mapView.hasReceivedMarkers) {
                  ((GoogleMapAdapter) mapView).applyInitialCamera();
               }
            }

            return true;
         default:
            ShimmerLayout shimmerLayout = (ShimmerLayout) this.target;
            // Removed before the animation starts, so it starts on the first pre-draw only.
            shimmerLayout.getViewTreeObserver().removeOnPreDrawListener(this);
            shimmerLayout.startShimmerAnimation();
            return true;
      }
   }
}
