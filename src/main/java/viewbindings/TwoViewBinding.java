package viewbindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding that several layouts share: the root, its views in the order the caller looks them up, and which layout it was built from.
 */
public final class TwoViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View first;

    @NonNull
    public final View second;

    public final int layoutIndex;

    public TwoViewBinding(@NonNull View rootView, @NonNull View first, @NonNull View second, int layoutIndex) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.layoutIndex = layoutIndex;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
