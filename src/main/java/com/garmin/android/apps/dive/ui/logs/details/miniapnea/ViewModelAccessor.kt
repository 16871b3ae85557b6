/*
 * Returns either the activity's ViewModelStore or its default creation extras, chosen by kind on
 * each call.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

class ViewModelAccessor(
    val activity: MiniFenveTixActivity,
    val kind: Int,
) : Function0<Any> {
    override operator fun invoke(): Any {
        // Kinds 0, 2 and 4 give the store, while 1, 3 and every other value, including negatives,
        // give the creation extras.
        return when (kind) {
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            2 -> activity.viewModelStore
            3 -> activity.defaultViewModelCreationExtras
            4 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
