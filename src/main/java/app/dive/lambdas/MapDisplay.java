package app.dive.lambdas;

import android.view.View;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * The surface a map screen exposes: its view, selection, marker specs and bottom padding.
 */
public interface MapDisplay {
   View getView();

   LiveData getSelectedData();

   List getMarkerSpecs();

   void setBottomPadding(int padding);

   void setMarkerSpecs(List markerSpecs);
}
