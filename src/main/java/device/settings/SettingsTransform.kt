package device.settings

import android.content.Context
import menutransforms.MenuItemTransform

/**
 * A menu transform that also receives the updates of the device it stands for through
 * [onUpdate]; the base ignores them.
 */
open class SettingsTransform(context: Context?) : MenuItemTransform(requireNotNull(context)) {

    open fun onUpdate(value: MutableMap<*, *>?) {
    }
}
