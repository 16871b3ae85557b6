/*
 * Repeats a call to StyledDropdownMenu with the enabled flag, click handler, modifier, background
 * color and content captured at construction, plus the Composer handed to invoke. The stored flags
 * get bit 1 set and go through updateChangedFlags, while mask0 is forwarded as captured. The
 * second invoke argument is ignored.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BooleanContent implements Function2 {
    public final ComposableLambda $content;
    public final boolean $enabled;
    public final long $masterMenuBackgroundColor;
    public final Modifier $modifier;
    public final int $mask0;
    public final Function0<Unit> $onClick;
    public final int $updatedChangedFlags;

    public BooleanContent(boolean $enabled, Function0<Unit> $onClick, Modifier $modifier, long $masterMenuBackgroundColor, ComposableLambda $content, int $updatedChangedFlags, int $mask0) {
        this.$enabled = $enabled;
        this.$onClick = $onClick;
        this.$modifier = $modifier;
        this.$masterMenuBackgroundColor = $masterMenuBackgroundColor;
        this.$content = $content;
        this.$updatedChangedFlags = $updatedChangedFlags;
        this.$mask0 = $mask0;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The two trailing ints share a type, so swapping updatedChangedFlags and mask0 would
        // still build but would pass the wrong flags.
        DropdownMenuKt.StyledDropdownMenu(this.$enabled, this.$onClick, this.$modifier, this.$masterMenuBackgroundColor, this.$content, (Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.$updatedChangedFlags | 1), this.$mask0);
        return Unit.INSTANCE;
    }
}
