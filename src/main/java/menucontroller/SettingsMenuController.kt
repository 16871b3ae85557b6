package menucontroller

import android.content.Context
import android.util.SparseArray
import app.accessibility.RtsLogger
import app.welnonix.init.WelnoNixInitializer
import device.bluetooth.DeviceTransform
import menutransforms.MenuItemTransform

/**
 * The options menu of the settings screen: for each generated menu item id, the entry's type with
 * its listener ([menuData]) and the entry's map ([menuCompositions]).
 */
class SettingsMenuController(val kind: Int) {

    val logger = RtsLogger("SettingsMenuController")

    val menuData = SparseArray<Pair<String, Any?>>()

    val menuCompositions = SparseArray<Map<String, Any>>()

    /**
     * The transform that the host gives for [type] when it is a menu transform; any other type gets
     * a plain menu transform.
     */
    fun createTransform(context: Context, type: String): DeviceTransform {
        val transform = WelnoNixInitializer.getApi().createTransform(context, type)
        if (transform is MenuItemTransform) {
            return transform
        }
        logger.logDebug("createTransform: no menu transform for $type")
        return MenuItemTransform(context)
    }
}
