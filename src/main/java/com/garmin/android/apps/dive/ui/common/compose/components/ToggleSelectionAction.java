/*
 * Click action for a selectable item: it builds a new set from the current selection, adds or
 * removes value, and hands the result to onSelectionChange. toMutableSet makes a new set, so the
 * given set is not changed.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import java.util.Set;

public final class ToggleSelectionAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final Set selected;
    public final boolean isSelected;
    public final boolean allowMultiple;
    public final int value;
    public final kotlin.jvm.functions.Function1 onSelectionChange;

    public ToggleSelectionAction(Set set, boolean isSelected, boolean allowMultiple, int value, kotlin.jvm.functions.Function1 onSelectionChange) {
        this.selected = set;
        this.isSelected = isSelected;
        this.allowMultiple = allowMultiple;
        this.value = value;
        this.onSelectionChange = onSelectionChange;
    }

    @Override
    public final kotlin.Unit invoke() {
        Set updated = kotlin.collections.CollectionsKt.toMutableSet((Iterable) this.selected);
        boolean isSelected = this.isSelected;
        boolean allowMultiple = this.allowMultiple;
        int value = this.value;
        // Example with selected {1, 3}: value 3, already selected, in multi mode gives {1}; value
        // 2, unselected, in multi mode gives {1, 2, 3}; any value in single mode gives just that
        // value, even if it was already selected.
        if (isSelected && allowMultiple) {
            updated.remove(value);
        } else {
            if (allowMultiple) {
                updated.add(value);
            } else {
                // single selection replaces the current one
                updated.clear();
                updated.add(value);
            }
        }
        this.onSelectionChange.invoke(updated);
        return kotlin.Unit.INSTANCE;
    }
}
