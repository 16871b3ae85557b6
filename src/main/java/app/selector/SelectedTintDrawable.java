/*
 * Wraps one drawable so it is tinted with a fixed colour while selected and drawn untinted
 * otherwise. The same inner drawable backs both the selected and default states, so only the
 * colour filter set in onStateChange changes.
 */
package app.selector;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public final class SelectedTintDrawable extends StateListDrawable {
    public final int tintColor;

    public SelectedTintDrawable(Drawable inner, int tintColor) {
        this.tintColor = tintColor;

        addState(new int[]{android.R.attr.state_selected}, inner);
        addState(new int[]{}, inner);
    }

    @Override
    public final boolean isStateful() {
        return true;
    }

    @Override
    protected final boolean onStateChange(int[] state) {
        boolean selected = false;
        for (int stateItem : state) {
            if (stateItem == android.R.attr.state_selected) {
                selected = true;
                break;
            }
        }
        if (selected) {
            // SRC_ATOP paints the tint only over the inner drawable's existing pixels, keeping its
            // shape.
            setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }

        return super.onStateChange(state);
    }
}
