/*
 * Exposes the DiveType constants as one shared EnumEntries list, built once when the class loads.
 */
package app.dive.util3;

import com.garmin.android.apps.dive.type.DiveType;

public abstract class DiveTypes {

    public static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(DiveType.values());

}
