/*
 * Wraps a layout with a ConstraintLayout root and a single required ComposeView child. bind looks
 * that child up under the given root and returns the binding, or throws a NullPointerException
 * carrying the missing view's resource name; getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmin.android.apps.dive.R;

public final class ComposeConstraintBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  public ComposeConstraintBinding2(@NonNull final ConstraintLayout rootView,
      @NonNull final ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeConstraintBinding2 bind(@NonNull final View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // With only one child, the labeled block exits either through the return or, when composeView
    // is absent, to the throw with id equal to R.id.composeView.
    missingId: {
      id = R.id.composeView;
      final ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new ComposeConstraintBinding2((ConstraintLayout) rootView, composeView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
