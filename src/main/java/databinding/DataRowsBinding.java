package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding that several layouts share: the root, its views in the order the caller looks them up, and which layout it was built from.
 */
public final class DataRowsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View deviceUploadRow;

    @NonNull
    public final View popularityDivingRow;

    @NonNull
    public final View productImprovementRow;

    @NonNull
    public final View uploadConsentRow;

    public final int layoutIndex;

    public final boolean alternate;

    public DataRowsBinding(@NonNull View rootView, @NonNull View deviceUploadRow, @NonNull View popularityDivingRow, @NonNull View productImprovementRow, @NonNull View uploadConsentRow, int layoutIndex, boolean alternate) {
        this.rootView = rootView;
        this.deviceUploadRow = deviceUploadRow;
        this.popularityDivingRow = popularityDivingRow;
        this.productImprovementRow = productImprovementRow;
        this.uploadConsentRow = uploadConsentRow;
        this.layoutIndex = layoutIndex;
        this.alternate = alternate;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
