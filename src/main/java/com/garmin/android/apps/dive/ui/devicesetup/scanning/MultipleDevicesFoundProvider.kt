/*
 * Builds, on demand, the view-holder factory and the list adapter for the multiple-devices-found
 * screen, using state held by the fragment.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import app.adapter.ReorderableAdapter
import com.garmin.android.apps.dive.ui.common.ScanningViewHolderFactory

class MultipleDevicesFoundViewHolderFactoryProvider(private val fragment: MultipleDevicesFoundFragment) :
    Function0<ScanningViewHolderFactory> {
    override operator fun invoke(): ScanningViewHolderFactory {
        // This reads viewLifecycleOwner, so it may be invoked only while the fragment has a view;
        // otherwise Fragment throws IllegalStateException.
        return ScanningViewHolderFactory(
            fragment.viewLifecycleOwner,
            MultipleDevicesFoundHolder(fragment)
        )
    }
}

class MultipleDevicesFoundAdapterProvider(private val fragment: MultipleDevicesFoundFragment) :
    Function0<ReorderableAdapter> {
    override operator fun invoke(): ReorderableAdapter {
        val context = fragment.requireContext()
        val labelCache = fragment.labelCache
        // The four sources are passed in a fixed order: pairing adapter, size cache, item cache,
        // label cache. The last argument is null.
        return ReorderableAdapter(
            context,
            listOf(
                fragment.pairingAdapter,
                fragment.sizeCache,
                fragment.itemCache,
                labelCache
            ),
            null
        )
    }
}
