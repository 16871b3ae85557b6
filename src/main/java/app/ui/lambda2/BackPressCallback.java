/*
 * An OnBackPressedCallback whose handler does nothing; the constructor flag sets whether it starts
 * enabled.
 */
package app.ui.lambda2;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    // Swallows back presses while enabled.
    @Override
    public final void handleOnBackPressed() {
    }

    public BackPressCallback(boolean z) {
        super(z);
    }
}
