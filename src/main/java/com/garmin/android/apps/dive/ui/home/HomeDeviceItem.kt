package com.garmin.android.apps.dive.ui.home

import app.dive.util.CommonUtils
import app.passcode4.PasscodeDevice
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

abstract class HomeDeviceItem : IDiffItem {

  /**
   * unitId of this device decides whether two items share a row.
   */
  abstract val device: PasscodeDevice

  /** Equality given a diff item */
  override fun isItemTheSameAs(item: Any): Boolean {
    // If items on the list share the same ID, then we should not flicker as they will occupy the same row on the recyclerview.
    return item is HomeDeviceItem &&
            this.javaClass == item.javaClass && device.unitId == item.device.unitId
  }

  /** Check if the visual component of two diff items is the same */
  override fun areContentsTheSame(item: Any): Boolean {
    // Compares whole devices, so any device field change triggers a rebind even when unitId
    // matches.
    return item is HomeDeviceItem && this.javaClass == item.javaClass && device == item.device
  }

  override fun getChangePayload(oldItem: IDiffItem, newItem: IDiffItem): Any? {
    CommonUtils.checkDiffItems(oldItem, newItem)
    // A null payload means changed rows rebind in full.
    return null
  }
}
