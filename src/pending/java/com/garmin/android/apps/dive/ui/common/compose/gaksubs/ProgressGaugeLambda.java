/*
 * Replays one call to linear on the captured GakSubProgressIndicator, using the stored size,
 * modifier, stroke width, track and progress colors, progress and change flags, each time it is
 * invoked with a Composer.
 */
package com.garmin.android.apps.dive.ui.common.compose.gaksubs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;


public final class ProgressGaugeLambda implements Function2 {
    public final float $progress;
    public final long $progressColor;
    public final float $size;
    public final float $strokeWidth;
    public final long $trackColor;
    public final int $$changed;
    public final int $$changed1;
    public final Modifier $modifier;
    public final GakSubProgressIndicator this$0;

    public ProgressGaugeLambda(GakSubProgressIndicator gakSubProgressIndicator, float f, Modifier modifier, float f2, long j, long j2, float f3, int i, int i2) {
        this.this$0 = gakSubProgressIndicator;
        this.$size = f;
        this.$modifier = modifier;
        this.$strokeWidth = f2;
        this.$trackColor = j;
        this.$progressColor = j2;
        this.$progress = f3;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a boxed Integer, or the cast throws; its value is not passed
        // on, because the flags come from the stored fields.
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    private void invoke(Composer composer, int i) {
        // $$changed reaches linear unchanged, while $$changed1 gets bit 1 set and then goes
        // through updateChangedFlags.
        this.this$0.linear(this.$size, this.$modifier, this.$strokeWidth, this.$trackColor, this.$progressColor, this.$progress, this.$$changed, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed1 | 1));
    }
}
