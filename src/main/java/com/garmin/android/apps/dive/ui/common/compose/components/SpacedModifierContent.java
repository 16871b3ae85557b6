/*
 * Repeats a call to spacedUnderlinedTabIndicator on the captured TabRowIndicatorDefaults, using
 * the modifier, width and color recorded when this object was built. All fields are final and set
 * only in the constructor, so every invoke makes the same call apart from the Composer it
 * receives.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacedModifierContent implements Function2 {
    /**
     * Color value packed into a long and passed through unchanged.
     */
    public final long color;
    public final Modifier modifier;
    public final int updatedChangedFlags;
    public final int defaultFlags;
    public final float width;
    /**
     * Receiver of the repeated call; the indicator method runs on this instance.
     */
    public final TabRowIndicatorDefaults indicatorDefaults;

    public SpacedModifierContent(TabRowIndicatorDefaults indicatorDefaults, Modifier modifier, float width, long color, int updatedChangedFlags, int defaultFlags) {
        this.indicatorDefaults = indicatorDefaults;
        this.modifier = modifier;
        this.width = width;
        this.color = color;
        this.updatedChangedFlags = updatedChangedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // updatedChangedFlags is forced with bit 1, and defaultFlags is forwarded as
        // captured. changed is ignored.
        this.indicatorDefaults.spacedUnderlinedTabIndicator(this.modifier, this.width, this.color, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.updatedChangedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
