/*
 * Operations a map implementation offers: adding markers and zoom listeners, reading the provider,
 * UI settings, visible bounds and map type, and moving the camera to bounds or to a centre and
 * zoom, either animated or at once.
 */
package app.geo;

import com.garmin.android.library.mapsdkadapter.GeoBounds;
import com.garmin.android.library.mapsdkadapter.GeoPoint;

import app.handler.MultiRoleHandler;

public interface MapDelegate {

  ZoomListener addMarker(MultiRoleHandler markerOptions);

  MapProvider getMapProvider();

  UiSettings2 getUiSettings();

  GeoBounds getVisibleRegion();

  void animateToBounds(GeoBounds geoBounds, int paddingPixels);

  void animateTo(GeoPoint center, float zoom, int animationDuration);

  void setCenter(GeoPoint center, float zoom);

  void clear();

  void zoomToBounds(GeoBounds geoBounds, int width, int height);

  void setMapType(int provider);

  int getMapType();

  void addListener(ZoomListener listener);
}
