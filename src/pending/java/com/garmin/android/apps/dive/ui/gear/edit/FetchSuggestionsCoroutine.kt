/*
 * Suspending wrapper that returns the adapter's fetchGearNames result as is.
 */
package com.garmin.android.apps.dive.ui.gear.edit

suspend fun fetchSuggestions(adapter: EditGearAdapter): List<String> {
    return EditGearAdapter.fetchGearNames(adapter)
}
