/*
 * Supplies list rows for ScannedDeviceModel items. Each call to createViewHolder builds a fresh
 * ScanningRowView and wraps it in a ModelViewHolder, together with this factory, the lifecycle
 * owner and the item mover. The inflater parameter is not used, because the row is built in code.
 */
package com.garmin.android.apps.dive.ui.common

import app.adapter.AccessibleViewHolder
import app.adapter.ItemDelegate
import app.adapter.ItemMover
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.garmin.android.apps.dive.ui.devicesetup.scanning.MultipleDevicesFoundHolder
import com.garmin.android.apps.dive.ui.devicesetup.scanning.ScanningRowView
import app.ui.adapters.ModelViewHolder

class ScanningViewHolderFactory(
    val lifecycleOwner: LifecycleOwner,
    val scanner: MultipleDevicesFoundHolder
) : ItemDelegate {

    override fun getModelClass(): Class<*> = ScannedDeviceModel::class.java

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, delegate: ItemMover): AccessibleViewHolder {
        return ModelViewHolder(this, ScanningRowView(parent.context, null, 0), lifecycleOwner, delegate)
    }
}
