/*
 * Contract for producing a new instance through newObject; the result is typed Any.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear

interface GearTypeFieldInitable {
    fun newObject(): Any
}
