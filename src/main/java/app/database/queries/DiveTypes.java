/*
 * Exposes every DiveType constant as a Kotlin EnumEntries list, built once when the class loads.
 */
package app.database.queries;

import com.garmin.android.apps.dive.type.DiveType;

public abstract class DiveTypes {
   public static final kotlin.enums.EnumEntries<DiveType> diveTypes = kotlin.enums.EnumEntriesKt.enumEntries(DiveType.values());
}
