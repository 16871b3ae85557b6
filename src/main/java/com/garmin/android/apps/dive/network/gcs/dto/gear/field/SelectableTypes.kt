/*
 * Declares one method that applies a list of untyped selections and returns an untyped result.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

interface SelectableTypes {
    fun updateTypes(selections: List<Any>): Any?
}
