/*
 * Lazily computes one property of a bounds box, chosen by kind: its center (0), its width in
 * meters (1) or, for any other kind, its height in meters.
 */
package app.dive.lambdas;

import com.garmin.android.apps.dive.ui.common.map.MapBounds;

public final class MapBoundsAction implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final MapBounds bounds;

   public MapBoundsAction(MapBounds bounds, int kind) {
      this.kind = kind;
      this.bounds = bounds;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return MapBounds.centerOf(this.bounds);
         case 1:
            return MapBounds.widthMetersOf(this.bounds);
         default:
            return MapBounds.heightMetersOf(this.bounds);
      }
   }
}
