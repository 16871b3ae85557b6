/*
 * Callback that receives a zoom level through onZoomChanged.
 */
package app.geo;

public interface ZoomListener {
  void onZoomChanged(float zoom);
}
