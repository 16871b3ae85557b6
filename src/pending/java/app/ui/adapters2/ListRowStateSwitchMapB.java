package app.ui.adapters2;

import com.garmin.android.apps.dive.devices.textResponses.compositeadapterdelegates.DraggableListRowDelegate$ListRowState;

public abstract class ListRowStateSwitchMapB {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$devices$textResponses$compositeadapterdelegates$DraggableListRowDelegate$ListRowState;

    static {
        // The same table as ListRowStateSwitchMap, built independently.
        int[] is = new int[DraggableListRowDelegate$ListRowState.values().length];
        try {
            is[DraggableListRowDelegate$ListRowState.Addable.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DraggableListRowDelegate$ListRowState.Removable.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$devices$textResponses$compositeadapterdelegates$DraggableListRowDelegate$ListRowState = is;
    }
}
