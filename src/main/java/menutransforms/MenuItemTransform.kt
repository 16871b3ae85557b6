package menutransforms

import android.content.Context
import device.bluetooth.DeviceTransform

/**
 * The transform of one options-menu entry of the settings screen: it holds the entry's map, which
 * [bind] gives it, and resolves the entry's title like every other transform.
 */
open class MenuItemTransform(context: Context) : DeviceTransform(context) {

    var menuItem: Map<String, Any?>? = null

    open fun bind(menuItem: Map<String, Any?>) {
        this.menuItem = menuItem
    }
}
