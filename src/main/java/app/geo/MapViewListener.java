/*
 * Callbacks for the map becoming ready and for its provider changing.
 */
package app.geo;

public interface MapViewListener {
  void onMapReady(MapDelegate mapDelegate);

  void onMapTypeChanged(MapProvider mapProvider);
}
