package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding that several layouts share: the root, its views in the order the caller looks them up, and which layout it was built from.
 */
public final class ActivityBannerDemoBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View first;

    @NonNull
    public final View second;

    @NonNull
    public final View third;

    @NonNull
    public final View fourth;

    @NonNull
    public final View fifth;

    @NonNull
    public final View sixth;

    @NonNull
    public final View seventh;

    @NonNull
    public final View eighth;

    @NonNull
    public final View ninth;

    @NonNull
    public final View tenth;

    public final int layoutIndex;

    public ActivityBannerDemoBinding(@NonNull View rootView, @NonNull View first, @NonNull View second, @NonNull View third, @NonNull View fourth, @NonNull View fifth, @NonNull View sixth, @NonNull View seventh, @NonNull View eighth, @NonNull View ninth, @NonNull View tenth, int layoutIndex) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.layoutIndex = layoutIndex;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
