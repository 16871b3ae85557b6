/*
 * Repeats a call to SetSelectionOption with the receiver object, selection callback, selected
 * index, selected item set, multi-select flag and option content captured at construction. invoke
 * takes the Composer from its first argument and ignores the second. updatedChangedFlags gets bit
 * 1 and goes through updateChangedFlags, while updatedChangedFlags$iv is forwarded as captured.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetSelectionContent implements Function2 {
    public final ComposableLambda $content;
    public final boolean $allowMultiSelect;
    public final kotlin.jvm.functions.Function1 $onSelect;
    public final int $selectedIndex;
    /**
     * Stored as passed, with no copy made here, so the option sees the same Set instance the
     * caller supplied.
     */
    public final Set $selectedItems;
    /**
     * Typed Object, so any receiver can be stored; its actual type is only relied on inside
     * SetSelectionOption.
     */
    public final Object $this_setSelection;
    public final int $updatedChangedFlags;
    public final int $updatedChangedFlags$iv;

    public SetSelectionContent(Object $this_setSelection, kotlin.jvm.functions.Function1 $onSelect, int $selectedIndex, Set $selectedItems, boolean $allowMultiSelect, ComposableLambda $content, int $updatedChangedFlags, int $updatedChangedFlags$iv) {
        this.$this_setSelection = $this_setSelection;
        this.$onSelect = $onSelect;
        this.$selectedIndex = $selectedIndex;
        this.$selectedItems = $selectedItems;
        this.$allowMultiSelect = $allowMultiSelect;
        this.$content = $content;
        this.$updatedChangedFlags = $updatedChangedFlags;
        this.$updatedChangedFlags$iv = $updatedChangedFlags$iv;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        MultiSelectSheetListKt.SetSelectionOption(this.$this_setSelection, this.$onSelect, this.$selectedIndex, this.$selectedItems, this.$allowMultiSelect, this.$content, (Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.$updatedChangedFlags | 1), this.$updatedChangedFlags$iv);
        return Unit.INSTANCE;
    }
}
