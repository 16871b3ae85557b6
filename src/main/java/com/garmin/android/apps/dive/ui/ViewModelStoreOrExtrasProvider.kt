/*
 * Returns the activity's ViewModel store when index is 0, and its default creation extras for any
 * other index.
 */
package com.garmin.android.apps.dive.ui

class ViewModelStoreOrExtrasProvider(private val activity: BaseActivity, private val index: Int) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
