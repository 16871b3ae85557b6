/*
 * Three constants naming the sharing pages SelectPhoto, CropPhoto and EditStats.
 */
package com.garmin.android.apps.dive.util.analytics

enum class DiveShareAnalyticsSharingPage {
    SelectPhoto,
    CropPhoto,
    EditStats
}
