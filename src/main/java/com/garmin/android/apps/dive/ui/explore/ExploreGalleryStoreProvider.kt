/*
 * When invoked, returns the activity's ViewModelStore for type 0 and its default creation extras
 * for any other type.
 */
package com.garmin.android.apps.dive.ui.explore

class ExploreGalleryStoreProvider(val activity: ExploreGalleryActivity, val type: Int) : () -> Any {
	override fun invoke(): Any {
		return when(type) {
			0 -> activity.viewModelStore
			else -> activity.defaultViewModelCreationExtras
		}
	}
}
