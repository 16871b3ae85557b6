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
 * Binding of the stats data row (item_dive_log_data_row): the descriptor, the expanded value and
 * the collapsed value. The icon is required by bind but not kept.
 */
public final class DataRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView descriptor;

  @NonNull
  public final TextView expandedValue;

  @NonNull
  public final TextView value;

  public DataRowBinding(@NonNull final LinearLayout rootView, @NonNull final TextView descriptor,
      @NonNull final TextView expandedValue, @NonNull final TextView value) {
    this.rootView = rootView;
    this.descriptor = descriptor;
    this.expandedValue = expandedValue;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.item_dive_log_data_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataRowBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.data_row_descriptor;
      final TextView descriptor = ViewBindings.findChildViewById(rootView, id);
      if (descriptor == null) {
        break missingId;
      }

      id = R.id.data_row_icon;
      final ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.data_row_expanded_value;
      final TextView expandedValue = ViewBindings.findChildViewById(rootView, id);
      if (expandedValue == null) {
        break missingId;
      }

      id = R.id.data_row_value;
      final TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new DataRowBinding((LinearLayout) rootView, descriptor, expandedValue, value);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
