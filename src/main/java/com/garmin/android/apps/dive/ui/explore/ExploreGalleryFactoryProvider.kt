/*
 * Returns the activity's default ViewModel provider factory each time it is invoked.
 */
package com.garmin.android.apps.dive.ui.explore

class ExploreGalleryFactoryProvider(val activity: ExploreGalleryActivity) : () -> Any {
	override fun invoke(): Any {
		return activity.defaultViewModelProviderFactory
	}
}
