package layoutbinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding that several layouts share: the root, its views in the order the caller looks them up, and which layout it was built from.
 */
public final class LayoutFeedbackLoopOverridesBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View buttonTimeoutSet30Seconds;

    @NonNull
    public final View rowGcsOverrideToggle;

    @NonNull
    public final View buttonEventCountIncrement;

    @NonNull
    public final View rowEventCount;

    @NonNull
    public final View buttonTimeoutClear;

    @NonNull
    public final View rowShouldShowAgainToggle;

    @NonNull
    public final View buttonTimeoutSetOneWeek;

    @NonNull
    public final View buttonEventCountReset;

    @NonNull
    public final View rowTimeoutCountdown;

    public final int layoutIndex;

    public LayoutFeedbackLoopOverridesBinding(@NonNull View rootView, @NonNull View buttonTimeoutSet30Seconds, @NonNull View rowGcsOverrideToggle, @NonNull View buttonEventCountIncrement, @NonNull View rowEventCount, @NonNull View buttonTimeoutClear, @NonNull View rowShouldShowAgainToggle, @NonNull View buttonTimeoutSetOneWeek, @NonNull View buttonEventCountReset, @NonNull View rowTimeoutCountdown, int layoutIndex) {
        this.rootView = rootView;
        this.buttonTimeoutSet30Seconds = buttonTimeoutSet30Seconds;
        this.rowGcsOverrideToggle = rowGcsOverrideToggle;
        this.buttonEventCountIncrement = buttonEventCountIncrement;
        this.rowEventCount = rowEventCount;
        this.buttonTimeoutClear = buttonTimeoutClear;
        this.rowShouldShowAgainToggle = rowShouldShowAgainToggle;
        this.buttonTimeoutSetOneWeek = buttonTimeoutSetOneWeek;
        this.buttonEventCountReset = buttonEventCountReset;
        this.rowTimeoutCountdown = rowTimeoutCountdown;
        this.layoutIndex = layoutIndex;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
