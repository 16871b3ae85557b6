/*
 * Returns the given MainActivity's default ViewModel factory each time it is invoked, so it can
 * serve as a lazy provider.
 */
package com.garmin.android.apps.dive.ui

import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val activity: MainActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
