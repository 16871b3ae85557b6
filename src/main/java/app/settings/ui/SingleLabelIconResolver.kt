/*
 * Maps a row's link options to an icon resource id and offers an overridable drawable hook that
 * SingleLabelView checks before its icon-set fallback.
 */
package app.settings.ui

import android.content.Context
import android.graphics.drawable.Drawable
import actions.SettingActionHandler
import device.bluetooth.DeviceTransform

open class SingleLabelIconResolver(
    context: Context
) : DeviceTransform(context), SettingActionHandler {

    /**
     * Example: linkOptions with destPage ECG_SETUP or ECG_FEATURE yields 8; any other destPage, a
     * non-string one or a missing linkOptions yields null.
     */
    final override fun getIconResource(viewAttributeMap: Map<String, Any?>): Int? {

        var drawid: Int? = null;

        try {

            val config = viewAttributeMap["linkOptions"] as? Map<String, Any>
            val destPage = config?.get("destPage")

            drawid = when (destPage) {
                "ECG_SETUP", "ECG_FEATURE" -> 8


                else -> {
                    null
                }
            }
        } catch (e: Exception) {

        }

        return drawid
    }
    open fun getIconDrawable(viewAttributeMap : Map<String, Any?>) : Drawable? {
        //no drawable of its own; callers fall back to the icon set
        return null
    }

}
