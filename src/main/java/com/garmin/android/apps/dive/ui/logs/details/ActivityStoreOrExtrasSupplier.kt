package com.garmin.android.apps.dive.ui.logs.details

import kotlin.jvm.internal.Lambda

/**
 * Supplies the activity's view model store for even [kind] values up to 4 and its default
 * creation extras otherwise.
 */
class ActivityStoreOrExtrasSupplier(
    val activity: FenveTixContainerActivity,
    val kind: Int,
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        // Any kind outside 0..4, negatives included, gets the creation extras.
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
