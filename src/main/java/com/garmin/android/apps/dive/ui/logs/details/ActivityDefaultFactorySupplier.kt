/*
 * Returns the activity's default view model provider factory whenever this no-argument lambda is
 * invoked.
 */
package com.garmin.android.apps.dive.ui.logs.details

import kotlin.jvm.internal.Lambda

class ActivityDefaultFactorySupplier(
    val activity: FenveTixContainerActivity,
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
