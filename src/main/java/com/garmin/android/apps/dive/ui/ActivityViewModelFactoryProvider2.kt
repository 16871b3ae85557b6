/*
 * Exposes an activity's default ViewModel factory through a no-argument function that reads it
 * fresh on every invoke.
 */
package com.garmin.android.apps.dive.ui

import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider2(
    private val activity: BaseActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
