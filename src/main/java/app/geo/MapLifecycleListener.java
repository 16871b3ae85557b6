package app.geo;

import android.os.Bundle;

/**
 * Interface to invert control of Activity and Fragment lifecycle.
 *
 */
public interface MapLifecycleListener {


  /**
   * Hosts forward the matching Activity or Fragment callback. The bundle is the host's saved
   * state.
   */
  void onCreate(Bundle bundle);

  void onResume();

  void onSaveInstanceState(Bundle bundle);

  void onPause();

  void onDestroy();

  void onLowMemory();
}
