/*
 * A single click listener class serves several buttons of the map layers sheet; kind chooses the
 * action, either closing the sheet or picking a map type.
 */
package app.dive.lambdas;

import android.view.View;

import com.garmin.android.apps.dive.ui.common.map.MapLayersBottomSheetFragment;
import com.garmin.android.apps.dive.ui.common.map.MapType;

public final class MapLayerClickListener implements View.OnClickListener {
   public final int kind;
   public final MapLayersBottomSheetFragment fragment;

   public MapLayerClickListener(MapLayersBottomSheetFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // Kinds 1 to 3 pick the default, satellite and terrain maps with the tile overlay off. Kind
      // 0 only dismisses the sheet, and any other kind selects OSM with the overlay on.
      switch (this.kind) {
         case 0:
            this.fragment.dismiss();
            return;
         case 1:
            this.fragment.tileOverlayVisible = false;
            this.fragment.selectMapType(MapType.MapTypeDefault, true);
            return;
         case 2:
            this.fragment.tileOverlayVisible = false;
            this.fragment.selectMapType(MapType.MapTypeSatellite, true);
            return;
         case 3:
            this.fragment.tileOverlayVisible = false;
            this.fragment.selectMapType(MapType.MapTypeTerrain, true);
            return;
         default:
            this.fragment.tileOverlayVisible = true;
            this.fragment.selectMapType(MapType.MapTypeOSM, true);
            return;
      }
   }
}
