package com.garmin.androiddynamicsettings.app.presentationlayer

import android.content.Context
import android.util.SparseArray
import app.menutransform.MenuAction
import app.util2.DynamicSettingsLogger
import com.garmin.androiddynamicsettings.app.transforms.menu.MenuDeviceSyncTransform
import com.garmin.androiddynamicsettings.app.transforms.menu.MenuRemoveDeviceTransform

/**
 * The options menu of one SettingsFragment, whose context is [fourthParam]: [firstParam] logs, and for each
 * generated menu item id [secondParam] holds the entry's map and [thirdParam] its transform type.
 */
class SettingsMenuHelper(@JvmField val fourthParam: Context) {

    @JvmField
    val firstParam = DynamicSettingsLogger("SettingsMenuController", "")

    @JvmField
    val secondParam = SparseArray<MutableMap<String, Any?>>()

    @JvmField
    val thirdParam = SparseArray<Pair<String, Any?>>()

    /** The menu transform of [type]: the remove and sync entries have their own, the rest a plain one. */
    fun bindTransform(context: Context, type: String): MenuAction =
        when (type) {
            "removeDevice" -> MenuRemoveDeviceTransform(context)
            "sync" -> MenuDeviceSyncTransform(context)
            else -> MenuAction(context)
        }
}
