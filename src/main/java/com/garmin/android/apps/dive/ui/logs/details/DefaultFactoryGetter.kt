/*
 * Returns the receiver activity's default view-model factory, reading it anew each time this
 * function is invoked.
 */
package com.garmin.android.apps.dive.ui.logs.details

import androidx.lifecycle.ViewModelProvider

class DefaultFactoryGetter(val receiver: FenveTixMapActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = receiver.defaultViewModelProviderFactory
}
