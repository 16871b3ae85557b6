/*
 * Wraps an inflated layout with a ConstraintLayout root and direct references to its button, frame
 * and label. bind finds the three children under a given root and builds the binding, or throws
 * naming the first one it could not find; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmin.android.apps.dive.R;

public final class ButtonFrameTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView label;

  public ButtonFrameTextBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button button, @NonNull final FrameLayout frame,
      @NonNull final TextView label) {
    this.rootView = rootView;
    this.button = button;
    this.frame = frame;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonFrameTextBinding bind(@NonNull final View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block past the return, so the throw sees id still
    // set to the missing child; if the button is found but the frame is not, id is R.id.frame and
    // the found button is dropped.
    missingId: {
      id = R.id.button;
      final Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.frame;
      final FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.label;
      final TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ButtonFrameTextBinding((ConstraintLayout) rootView, button, frame, label);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
