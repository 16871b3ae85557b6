/*
 * A gear field with this interface may report a thickness in millimetres, or null.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

interface ThicknessInMM{
    val thicknessInMM: Int?
}
