/*
 * Pairs each permission constant with a display label and the permission string used in the
 * manifest; Unknown has empty strings for both.
 */
package com.garmin.android.apps.dive.util

/**
 * Android permissions and their manifest permission names.
 */
enum class AndroidPermission(
    @JvmField val localizedName: String,
    @JvmField val permissionManifestName: String
) {
    /**
     * Default for permissions that map to no other constant, so neither field holds a usable
     * value.
     */
    Unknown("", ""),
    BackgroundLocation(
        "BackgroundLocation",
        "android.permission.ACCESS_BACKGROUND_LOCATION"
    ),
    Camera("Camera", "android.permission.CAMERA"),
    CoarseLocation("CoarseLocation", "android.permission.ACCESS_COARSE_LOCATION"),
    Contacts("Contacts", "android.permission.READ_CONTACTS"), FineLocation(
        "FineLocation",
        "android.permission.ACCESS_FINE_LOCATION"
    ),

    /**
     * This label is the same as WriteExternalStorage's, so the label alone cannot tell the two
     * apart.
     */
    ReadExternalStorage(
        "External Storage",
        "android.permission.READ_EXTERNAL_STORAGE"
    ),
    WriteExternalStorage(
        "External Storage",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    ),
    ReadCalendar("ReadCalendar", "android.permission.READ_CALENDAR");
}
