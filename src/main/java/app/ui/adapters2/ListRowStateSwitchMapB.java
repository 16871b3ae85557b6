/*
 * Builds the same ListRowState ordinal table as ListRowStateSwitchMap: Addable maps to 1,
 * Removable to 2, and any other constant to 0.
 */
package app.ui.adapters2;

import com.garmin.android.apps.dive.devices.textResponses.compositeadapterdelegates.ListRowState;

public abstract class ListRowStateSwitchMapB {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$devices$textResponses$compositeadapterdelegates$DraggableListRowDelegate$ListRowState;

    static {
        int[] is = new int[ListRowState.values().length];
        // A constant absent from the enum at run time raises NoSuchFieldError, which is caught so
        // only that slot stays 0.
        try {
            is[ListRowState.Addable.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ListRowState.Removable.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$devices$textResponses$compositeadapterdelegates$DraggableListRowDelegate$ListRowState = is;
    }
}
