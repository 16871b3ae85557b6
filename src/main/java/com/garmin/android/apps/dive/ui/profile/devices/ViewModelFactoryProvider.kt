/*
 * Supplies the activity's default ViewModel factory each time it is invoked, for use as a factory
 * producer.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(private val ownerRef: DeviceActivity) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return ownerRef.defaultViewModelProviderFactory
    }
}
