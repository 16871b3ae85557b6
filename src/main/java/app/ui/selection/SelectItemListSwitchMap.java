/*
 * Maps SelectItemList.Type ordinals to case numbers 1 through 4 for switch statements, with 0 left
 * for any constant not listed. Each store sits in its own try so a constant missing at run time is
 * skipped instead of failing class initialization.
 */
package app.ui.selection;

import com.garmin.android.apps.dive.ui.common.itemlist.SelectItemList;

public abstract class SelectItemListSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$common$itemlist$SelectItemList$Type;

    static {
        int[] is = new int[SelectItemList.Type.values().length];
        try {
            is[SelectItemList.Type.MultiSelect.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SelectItemList.Type.MultiSelectDeselect.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SelectItemList.Type.SingleSelect.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[SelectItemList.Type.SingleSelectDeselect.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$common$itemlist$SelectItemList$Type = is;
    }
}
