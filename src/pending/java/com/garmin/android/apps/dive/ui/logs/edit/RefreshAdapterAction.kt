package com.garmin.android.apps.dive.ui.logs.edit

import com.garmin.android.apps.dive.ui.common.adapter.selection.SelectionListener

/**
 * Refreshes the adapter with its selection listener, using the default flag.
 */
internal class RefreshAdapterAction(
    private val adapter: EditFenveTixAdapter,
) : () -> Unit {
    override fun invoke() {
        // Passes the adapter's current listener, read when invoked rather than when constructed.
        SelectionListener.refresh(adapter, adapter.selectionListener)
    }
}
