/*
 * Provides the body of a column in a selection sheet. When run, it draws SheetContent with the
 * captured enabled state, header slot and wrap flag. It skips the work when the low two flag bits
 * equal 2 and the Composer is skipping, and it wraps the call in trace events while tracing is
 * active.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: SimpleListSelectSheet.kt */
public final class SimpleListSelectSheetContent implements Function2 {
    /**
     * A shared MutableState, so SheetContent reads its current value each time it composes rather
     * than a value fixed at construction.
     */
    public final MutableState<Boolean> $enabledState;
    public final Function2<? super Composer, ? super Integer, Unit> $header;
    public final boolean $shouldWrapContent;

    public SimpleListSelectSheetContent(MutableState<Boolean> $enabledState, Function2<? super Composer, ? super Integer, Unit> $header, boolean $shouldWrapContent) {
        this.$enabledState = $enabledState;
        this.$header = $header;
        this.$shouldWrapContent = $shouldWrapContent;
    }

    @Override
    public final Object invoke(Object p1, Object $changed) {
        // $this$Column is simply this under another name; the fields are read through it.
        SimpleListSelectSheetContent $this$Column = this;
        Composer p2 = (Composer)p1;
        int $dirty = ((Number)$changed).intValue();
        if (($dirty & 3) == 2 && p2.getSkipping()) {
            p2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(994986483, $dirty, -1, "com.garmin.android.apps.dive.ui.common.compose.components.SimpleListSelectSheet.<anonymous> (SimpleListSelectSheet.kt:78)");
            }
            // Both trailing flag arguments are passed as 0 instead of being derived from $dirty.
            SimpleListSelectSheetKt.SheetContent($this$Column.$enabledState, $this$Column.$header, $this$Column.$shouldWrapContent, p2, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
