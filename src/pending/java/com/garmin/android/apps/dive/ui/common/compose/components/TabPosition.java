package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.ui.unit.Dp;

/**
 * Left edge and width of one tab, both Dp values held as floats.
 */
public final class TabPosition {
    public final float left;
    public final float width;

    public TabPosition(float left, float width) {
        this.left = left;
        this.width = width;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TabPosition)) {
            return false;
        }
        if (!Dp.equals_impl0(this.left, ((TabPosition)other).left)) {
            return false;
        }
        if (!Dp.equals_impl0(this.width, ((TabPosition)other).width)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31·hash(left) + hash(width), matching the two fields equals compares.
        int result = Dp.hashCode_impl(this.left) * 31;
        return Dp.hashCode_impl(this.width) + result;
    }

    @Override
    public final String toString() {
        // right is not stored but computed as left + width. For example, left 16 and width 80
        // print right as 96.
        return "TabPosition(left=" + Dp.toString_impl(this.left) + ", right=" + Dp.toString_impl(Dp.constructor_impl(this.left + this.width)) + ", width=" + Dp.toString_impl(this.width) + ')';
    }
}
