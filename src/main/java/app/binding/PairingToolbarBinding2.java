/*
 * Holds a ConstraintLayout root, a ComposeView and a PairingToolbar view, all supplied through the
 * constructor; getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar;

public final class PairingToolbarBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final PairingToolbar view;

  /**
   * Parameter order differs from field order: the ComposeView comes first and the root second, so
   * callers must pass them in this sequence.
   */
  public PairingToolbarBinding2(@NonNull final ComposeView composeView,
      @NonNull final ConstraintLayout rootView, @NonNull final PairingToolbar view) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
