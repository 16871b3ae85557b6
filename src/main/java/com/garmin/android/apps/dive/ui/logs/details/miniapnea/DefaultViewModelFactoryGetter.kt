/*
 * Supplies the given activity's default ViewModel provider factory each time it is invoked as a
 * no-argument function.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(
    val activity: MiniFenveTixActivity,
) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
