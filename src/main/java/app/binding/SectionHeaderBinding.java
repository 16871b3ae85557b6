package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmin.android.apps.dive.R;

/**
 * Binding of the stats section header (row_section_header): the icon beside the header text, the
 * header text, the disclaimer and the included header action layout.
 */
public final class SectionHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView privacyIcon;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final TextLayoutBinding headerAction;

  public SectionHeaderBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView privacyIcon, @NonNull final TextView headerText,
      @NonNull final TextView disclaimer, @NonNull final TextLayoutBinding headerAction) {
    this.rootView = rootView;
    this.privacyIcon = privacyIcon;
    this.headerText = headerText;
    this.disclaimer = disclaimer;
    this.headerAction = headerAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.row_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.section_header_privacy_icon;
      final ImageView privacyIcon = ViewBindings.findChildViewById(rootView, id);
      if (privacyIcon == null) {
        break missingId;
      }

      id = R.id.section_header_text;
      final TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.section_header_disclaimer;
      final TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.section_header_action;
      final View headerActionView = ViewBindings.findChildViewById(rootView, id);
      if (headerActionView == null) {
        break missingId;
      }
      // The included layout is both the action binding's root and its layout.
      final LinearLayout headerActionLayout = (LinearLayout) headerActionView;
      final TextLayoutBinding headerAction =
          new TextLayoutBinding(headerActionLayout, headerActionLayout, 5);

      return new SectionHeaderBinding((LinearLayout) rootView, privacyIcon, headerText, disclaimer,
          headerAction);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
