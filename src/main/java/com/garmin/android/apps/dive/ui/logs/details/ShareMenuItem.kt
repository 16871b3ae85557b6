/*
 * The formats the share menu offers: a photo or a FIT file.
 */
package com.garmin.android.apps.dive.ui.logs.details

enum class ShareMenuItem {
    Photo, Fit
}
