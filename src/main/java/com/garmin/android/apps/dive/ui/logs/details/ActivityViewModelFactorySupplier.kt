/*
 * Returns the activity's default view model provider factory on every invocation of this lambda.
 */
package com.garmin.android.apps.dive.ui.logs.details

import kotlin.jvm.internal.Lambda

class ActivityViewModelFactorySupplier(
    val activity: FenveTixContainerActivity,
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
