/*
 * Repeats a call to CustomScrollableTabRow using the selected index, modifier, colors, edge
 * padding, leading and trailing slots, and tab content captured when this object was created.
 * invoke supplies only the Composer from its first argument and ignores the second. The saved
 * flags get bit 1 set and go through updateChangedFlags. No extra mask argument is passed, so
 * every other value is forwarded exactly as given.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentSlotContent implements Function2 {
    public final int $selectedTabIndex;
    /**
     * Background and content colors are Color values packed in longs and forwarded unchanged. Both
     * are long, so swapping them would still build.
     */
    public final long $backgroundColor;
    public final ComposableLambda $content;
    public final long $contentColor;
    public final float $edgePadding;
    /**
     * The leading slot is stored as a raw Function3, so its parameter types are not checked here;
     * whatever the tab row expects must be what the caller supplied.
     */
    public final kotlin.jvm.functions.Function3 $leadingContent;
    public final Modifier $modifier;
    public final Function2<? super Composer, ? super Integer, Unit> $trailingContent;
    public final int $updatedChangedFlags;

    public ContentSlotContent(int $selectedTabIndex, Modifier $modifier, long $backgroundColor, long $contentColor, float $edgePadding, kotlin.jvm.functions.Function3 $leadingContent, Function2<? super Composer, ? super Integer, Unit> $trailingContent, ComposableLambda $content, int $updatedChangedFlags) {
        this.$selectedTabIndex = $selectedTabIndex;
        this.$modifier = $modifier;
        this.$backgroundColor = $backgroundColor;
        this.$contentColor = $contentColor;
        this.$edgePadding = $edgePadding;
        this.$leadingContent = $leadingContent;
        this.$trailingContent = $trailingContent;
        this.$content = $content;
        this.$updatedChangedFlags = $updatedChangedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CustomScrollableTabRowKt.CustomScrollableTabRow(this.$selectedTabIndex, this.$modifier, this.$backgroundColor, this.$contentColor, this.$edgePadding, this.$leadingContent, this.$trailingContent, this.$content, (Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.$updatedChangedFlags | 1));
        return Unit.INSTANCE;
    }
}
