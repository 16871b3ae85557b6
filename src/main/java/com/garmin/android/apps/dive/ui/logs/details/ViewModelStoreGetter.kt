/*
 * Returns the activity's view-model store for kind 0 and its default creation extras otherwise.
 */
package com.garmin.android.apps.dive.ui.logs.details

class ViewModelStoreGetter(val receiver: FenveTixMapActivity, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> receiver.viewModelStore
            else -> receiver.defaultViewModelCreationExtras
        }
    }
}
