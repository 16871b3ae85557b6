/*
 * Holds a LinearLayout root with an image and a text view, plus an int kind passed in by the
 * caller.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutImageTextBinding implements ViewBinding {
  public final int kind;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  public LayoutImageTextBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView image, @NonNull final TextView text, final int kind) {
    this.kind = kind;
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Both branches return rootView, so getRoot gives the same root for kind 0 and for any other
    // kind.
    switch (kind) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
