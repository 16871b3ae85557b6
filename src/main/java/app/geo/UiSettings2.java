/*
 * Gesture switches for a map; only setAllGesturesEnabled takes an on/off flag.
 */
package app.geo;

public interface UiSettings2 {
  void setTiltGesturesEnabled();

  void setScrollGesturesEnabled();

  void setRotateGesturesEnabled();

  void setAllGesturesEnabled(boolean enabled);

  void setZoomGesturesEnabled();
}
