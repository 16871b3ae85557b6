/*
 * Value holder for a tab's horizontal placement: its left edge and width in Dp, stored as raw
 * floats. Equality, hashing and the text form are all built from these two values.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import app.compose.ValueClasses;
import androidx.compose.ui.unit.Dp;

public final class TabPosition {
    public final float left;
    public final float width;

    public TabPosition(float left, float width) {
        this.left = left;
        this.width = width;
    }

    /**
     * Two positions are equal only when both left and width compare equal under Dp rules; the
     * derived right edge plays no part.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TabPosition)) {
            return false;
        }
        if (!ValueClasses.dpEquals(this.left, ((TabPosition)other).left)) {
            return false;
        }
        if (!ValueClasses.dpEquals(this.width, ((TabPosition)other).width)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the left hash plus the width hash, which agrees with equals because
        // both use the same two fields.
        int result = ValueClasses.dpHashCode(this.left) * 31;
        return ValueClasses.dpHashCode(this.width) + result;
    }

    @Override
    public final String toString() {
        // Right is computed here as left plus width and is never stored; for example, left 16 and
        // width 80 give right 96.
        return "TabPosition(left=" + ValueClasses.dpToString(this.left) + ", right=" + ValueClasses.dpToString((this.left + this.width)) + ", width=" + ValueClasses.dpToString(this.width) + ')';
    }
}
