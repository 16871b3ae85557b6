package app.ui.gasstats;

import com.garmin.android.apps.dive.type.DiveType;

/**
 * Holds the entries of all dive types.
 */
public abstract class DiveTypes {

    /**
     * Filled once, when the class initializes, from DiveType.values().
     */
    public static final af.b diveTypes = kotlin.enums.EnumEntriesKt.enumEntries(DiveType.values());

}
