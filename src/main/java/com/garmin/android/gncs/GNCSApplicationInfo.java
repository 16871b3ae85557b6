/*
 * Room entity for the application_info table that records, for each package name (the primary
 * key), whether that app is enabled; the constructor sets both final fields.
 */
package com.garmin.android.gncs;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@SuppressWarnings("SpellCheckingInspection")
@Entity(tableName = "application_info")
public class GNCSApplicationInfo {
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "packageName")
    public final String packageName;

    @ColumnInfo(name = "enabled")
    public final boolean enabled;

    public GNCSApplicationInfo(@NonNull final String packageName, final boolean enabled) {
        this.packageName = packageName;
        this.enabled = enabled;
    }
}
