/*
 * Returns the activity's default ViewModel factory, read from the activity at each call.
 */
package com.garmin.android.apps.dive.ui.logs.details

import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(private val activity: SelectCertsActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
