// View binding of map_layer_selection_fragment, written by hand as the generated one would be.
package layouts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garmin.android.apps.dive.ui.common.ExpandedTouchImageButton;

public final class ConsentOptionViewState implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat switchMarkers;

  @NonNull
  public final ExpandedTouchImageButton closeButton;

  @NonNull
  public final AppCompatImageButton defaultButton;

  @NonNull
  public final TextView defaultText;

  @NonNull
  public final LinearLayout markersLayout;

  @NonNull
  public final TextView markersTitle;

  @NonNull
  public final AppCompatImageButton osmButton;

  @NonNull
  public final TextView osmText;

  @NonNull
  public final AppCompatImageButton satelliteButton;

  @NonNull
  public final TextView satelliteText;

  @NonNull
  public final AppCompatImageButton terrainButton;

  @NonNull
  public final TextView terrainText;

  @NonNull
  public final TextView mapTypeTitle;

  @NonNull
  public final LinearLayout transmittersLayout;

  @NonNull
  public final RecyclerView transmittersList;

  @NonNull
  public final TextView transmittersTitle;

  @NonNull
  public final LinearLayout osmLayout;

  public ConsentOptionViewState(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat switchMarkers, @NonNull ExpandedTouchImageButton closeButton,
      @NonNull AppCompatImageButton defaultButton, @NonNull TextView defaultText,
      @NonNull LinearLayout markersLayout, @NonNull TextView markersTitle,
      @NonNull AppCompatImageButton osmButton, @NonNull TextView osmText,
      @NonNull AppCompatImageButton satelliteButton, @NonNull TextView satelliteText,
      @NonNull AppCompatImageButton terrainButton, @NonNull TextView terrainText,
      @NonNull TextView mapTypeTitle, @NonNull LinearLayout transmittersLayout,
      @NonNull RecyclerView transmittersList, @NonNull TextView transmittersTitle,
      @NonNull LinearLayout osmLayout) {
    this.rootView = rootView;
    this.switchMarkers = switchMarkers;
    this.closeButton = closeButton;
    this.defaultButton = defaultButton;
    this.defaultText = defaultText;
    this.markersLayout = markersLayout;
    this.markersTitle = markersTitle;
    this.osmButton = osmButton;
    this.osmText = osmText;
    this.satelliteButton = satelliteButton;
    this.satelliteText = satelliteText;
    this.terrainButton = terrainButton;
    this.terrainText = terrainText;
    this.mapTypeTitle = mapTypeTitle;
    this.transmittersLayout = transmittersLayout;
    this.transmittersList = transmittersList;
    this.transmittersTitle = transmittersTitle;
    this.osmLayout = osmLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
