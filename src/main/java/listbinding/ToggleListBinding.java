package listbinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding that several layouts share: the root, its views in the order the caller looks them up, and which layout it was built from.
 */
public final class ToggleListBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View productImprovementConsentRecyclerView;

    @NonNull
    public final View consentSettingSwitchRow;

    public final int layoutIndex;

    public ToggleListBinding(@NonNull View rootView, @NonNull View productImprovementConsentRecyclerView, @NonNull View consentSettingSwitchRow, int layoutIndex) {
        this.rootView = rootView;
        this.productImprovementConsentRecyclerView = productImprovementConsentRecyclerView;
        this.consentSettingSwitchRow = consentSettingSwitchRow;
        this.layoutIndex = layoutIndex;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
