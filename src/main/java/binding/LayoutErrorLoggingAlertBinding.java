package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding that several layouts share: the root, its views in the order the caller looks them up, and which layout it was built from.
 */
public final class LayoutErrorLoggingAlertBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View rowToggle;

    @NonNull
    public final View buttonErrorLoggingAlert;

    public final int layoutIndex;

    public LayoutErrorLoggingAlertBinding(@NonNull View rootView, @NonNull View rowToggle, @NonNull View buttonErrorLoggingAlert, int layoutIndex) {
        this.rootView = rootView;
        this.rowToggle = rowToggle;
        this.buttonErrorLoggingAlert = buttonErrorLoggingAlert;
        this.layoutIndex = layoutIndex;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
