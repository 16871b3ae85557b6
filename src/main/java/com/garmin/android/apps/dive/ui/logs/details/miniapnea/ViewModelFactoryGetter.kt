/*
 * Returns, on each invocation, the defaultViewModelProviderFactory of the given activity, so
 * callers can read it lazily through a Function0.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryGetter(
    val activity: MiniFenveTixActivity,
) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
