/*
 * Supplies the activity's ViewModelStore when index is 0, and its default creation extras for any
 * other index.
 */
package com.garmin.android.apps.dive.ui

class ActivityStoreOrExtrasProvider(
    private val activity: MainActivity,
    private val index: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
