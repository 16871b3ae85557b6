/*
 * Updates a type from a picker selection string and returns an untyped result.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context

interface TypeWithOther {
    fun updateType(context: Context, selectionString: String): Any
}
