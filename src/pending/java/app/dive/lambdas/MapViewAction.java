/*
 * Deferred action on a map view with buttons: kind 0 returns the id of its map container, and any
 * other kind attaches the compass and returns Unit.
 */
package app.dive.lambdas;

import android.widget.FrameLayout;

import com.garmin.android.apps.dive.ui.common.map.MapWithButtonsView;

public final class MapViewAction implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final MapWithButtonsView view;

   public MapViewAction(MapWithButtonsView view, int kind) {
      this.kind = kind;
      this.view = view;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return ((FrameLayout) this.view.binding.mapContainer).getId();
         default:
            MapWithButtonsView.attachCompass(this.view);
            return kotlin.Unit.INSTANCE;
      }
   }
}
