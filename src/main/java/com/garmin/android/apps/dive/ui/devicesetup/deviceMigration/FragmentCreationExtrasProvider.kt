/*
 * Reads the lazy owner only when invoked, returning its default creation extras if it implements
 * HasDefaultViewModelProviderFactory and CreationExtras.Empty otherwise.
 */
package com.garmin.android.apps.dive.ui.devicesetup.deviceMigration

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentCreationExtrasProvider(
    val owner: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        return owner.value.let { (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras } ?: CreationExtras.Empty
    }
}
