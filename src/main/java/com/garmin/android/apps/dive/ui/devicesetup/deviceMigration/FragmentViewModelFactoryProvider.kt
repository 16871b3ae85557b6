package com.garmin.android.apps.dive.ui.devicesetup.deviceMigration

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the owner's default view-model provider factory when the owner implements
 * [HasDefaultViewModelProviderFactory], and the fragment's default factory otherwise.
 */
class FragmentViewModelFactoryProvider(val fragment: DeviceBackUpFragment, val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
    /**
     * owner.value resolves the Lazy here, so the owner is first created only when a factory is
     * requested.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val hasDefaultFactory = owner.value as? HasDefaultViewModelProviderFactory
        return hasDefaultFactory?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
