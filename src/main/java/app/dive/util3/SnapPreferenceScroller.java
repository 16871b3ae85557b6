/*
 * A LinearSmoothScroller that uses the single value given at construction as both its horizontal
 * and its vertical snap preference.
 */
package app.dive.util3;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SnapPreferenceScroller extends LinearSmoothScroller {

    /**
     * Takes LinearSmoothScroller's values: SNAP_TO_START -1, SNAP_TO_ANY 0, SNAP_TO_END 1.
     */
    public final int snapPreference;

    public SnapPreferenceScroller(int snapPreference, Context context) {
        super(context);
        this.snapPreference = snapPreference;
    }

    @Override
    public int getHorizontalSnapPreference() {
        return snapPreference;
    }

    @Override
    public int getVerticalSnapPreference() {
        return snapPreference;
    }

}
