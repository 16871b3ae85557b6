package app.click;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmin.android.apps.dive.R;

/** View binding of layout/image_media_grid_item.xml, as the view-binding generator writes it. */
public final class ImageMediaItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  private final ImageView badge;

  @NonNull
  private final TextView label;

  @NonNull
  private final View overlay;

  @NonNull
  private final ImageView thumbnail;

  private ImageMediaItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView badge,
      @NonNull TextView label, @NonNull View overlay, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.badge = badge;
    this.label = label;
    this.overlay = overlay;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public ImageView getBadge() {
    return badge;
  }

  @NonNull
  public TextView getLabel() {
    return label;
  }

  @NonNull
  public View getOverlay() {
    return overlay;
  }

  @NonNull
  public ImageView getThumbnail() {
    return thumbnail;
  }

  @NonNull
  public static ImageMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ImageMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_media_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageMediaItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_media_badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.image_media_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.image_media_overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.image_media_thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      return new ImageMediaItemBinding((FrameLayout) rootView, badge, label, overlay, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
