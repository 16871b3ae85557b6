package app.dive.lambdas;

import android.view.View;

import androidx.lifecycle.LiveData;

import app.geo.MapLifecycleListener;

import java.util.List;

/**
 * The surface a map screen exposes: its view, selection, marker specs and bottom padding. Hosts
 * such as MapHostFragment forward their lifecycle to it.
 */
public interface MapDisplay extends MapLifecycleListener {
   View getView();

   LiveData getSelectedData();

   List getMarkerSpecs();

   void setBottomPadding(int padding);

   void setMarkerSpecs(List markerSpecs);
}
