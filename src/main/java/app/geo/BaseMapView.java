package app.geo;

import android.view.ViewGroup;

import com.garmin.android.library.mapsdkadapter.MapOptions;

import app.dive.lambdas.GoogleMapAdapter;
import app.orientation.SelectorFunction;
import pairing.DelegatingHandler;

/**
 * Base implementation to hold common adapter business logic
 *
 */
public abstract class BaseMapView implements MapDelegate, MapLifecycleListener {
  /**
   * Created once per map view and never replaced, since the field is final.
   */
  public final SelectorFunction listeners = new SelectorFunction(23);
  public boolean initialized;
  /**
   * Set once the underlying map has reported ready; MapView runs queued actions straight away after that.
   */
  public boolean mapReady;
  public DelegatingHandler lifecycleHelper;
  public boolean resumed;
  public GoogleMapAdapter savedUiSettings;
  public GoogleMapAdapter uiSettings;

  public boolean isMapReady() {
    return mapReady;
  }

  /**
   * Subclasses create the map inside viewGroup with mapOptions and receive mapViewListener to
   * notify.
   */
  public abstract void createMap(ViewGroup viewGroup, MapOptions mapOptions, MapViewListener mapViewListener);
}
