/*
 * Holds a CoordinatorLayout root and a second CoordinatorLayout, content; with no bind method
 * here, callers must pass both views to the constructor, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout content;

  public CoordinatorBinding2(@NonNull final CoordinatorLayout rootView,
      @NonNull final CoordinatorLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
