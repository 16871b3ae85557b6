package com.garmin.photo.util

/**
 * Defines Android permissions which can be requested.
 */
enum class AndroidPermission(val permissionManifestName: String) {
    /**
     * Each constant holds the full manifest permission string rather than a short name.
     */
    Camera ("android.permission.CAMERA"),
    Gallery ("android.permission.READ_EXTERNAL_STORAGE");
}
