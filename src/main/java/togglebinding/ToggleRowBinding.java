package togglebinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding that several layouts share: the root, its views in the order the caller looks them up, and which layout it was built from.
 */
public final class ToggleRowBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View accountFeatureDescriptionRow;

    @NonNull
    public final View optInDetails;

    @NonNull
    public final View accountFeatureSwitchRow;

    public final int layoutIndex;

    public ToggleRowBinding(@NonNull View rootView, @NonNull View accountFeatureDescriptionRow, @NonNull View optInDetails, @NonNull View accountFeatureSwitchRow, int layoutIndex) {
        this.rootView = rootView;
        this.accountFeatureDescriptionRow = accountFeatureDescriptionRow;
        this.optInDetails = optInDetails;
        this.accountFeatureSwitchRow = accountFeatureSwitchRow;
        this.layoutIndex = layoutIndex;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
