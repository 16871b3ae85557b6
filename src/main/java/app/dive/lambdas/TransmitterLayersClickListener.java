/*
 * On click, opens the map layers bottom sheet, set up from the map view's tank sensors. The sensor
 * names, the selected index and whether markers are mutable go in as arguments, and a
 * ScreenCallback on the map view is attached as the sheet's location provider.
 */
package app.dive.lambdas;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.diagnostic.support.ScreenCallback;

import com.garmin.android.apps.dive.network.gcs.dto.activity.TankSensorLite;
import com.garmin.android.apps.dive.ui.common.map.MapLayersBottomSheetFragment;
import com.garmin.android.apps.dive.ui.common.map.MapWithButtonsView;

import java.util.ArrayList;
import java.util.List;

public final class TransmitterLayersClickListener implements View.OnClickListener {
   public final boolean mutable;
   public final MapWithButtonsView mapView;
   public final FragmentManager fragmentManager;

   public TransmitterLayersClickListener(boolean mutable, MapWithButtonsView mapView, FragmentManager fragmentManager) {
      this.mutable = mutable;
      this.mapView = mapView;
      this.fragmentManager = fragmentManager;
   }

   @Override
   public final void onClick(View v) {
      MapWithButtonsView mapView = this.mapView;
      List tankSensors = mapView.getTankSensors();
      ArrayList transmitterNames;
      // With no sensor list, the names argument is left out entirely rather than stored as an
      // empty array.
      if (tankSensors != null) {
         Iterable sensors = (Iterable) tankSensors;
         // Presized to the sensor count when the list is a collection, and to 10 otherwise.
         transmitterNames = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sensors, 10));
         for (TankSensorLite it : (Iterable<TankSensorLite>) sensors) {
            transmitterNames.add(it.getName());
         }
      } else {
         transmitterNames = null;
      }

      Integer selectedTankIndex = mapView.getSelectedTankIndex();
      MapLayersBottomSheetFragment mapLayersFragment = new MapLayersBottomSheetFragment();
      Bundle args = new Bundle();
      args.putBoolean("MutableMarkersKey", this.mutable);
      if (transmitterNames != null) {
         // toArray given a zero-length array returns a new String[] of exactly the list's size.
         args.putStringArray("TransmitterNamesKey", (String[]) transmitterNames.toArray(new String[0]));
      }

      // When no tank is selected, the index falls back to 0.
      args.putInt("SelectedTransmitterIndexKey", selectedTankIndex != null ? selectedTankIndex.intValue() : 0);
      mapLayersFragment.setArguments(args);
      mapLayersFragment.locationProvider = new ScreenCallback(mapView, 5);
      String tag = mapLayersFragment.getTag();
      mapLayersFragment.show(this.fragmentManager, tag);
   }
}
