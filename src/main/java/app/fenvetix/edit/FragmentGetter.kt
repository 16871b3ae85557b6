/*
 * Hands back the wrapped fragment as a no-argument function, whatever value kind holds.
 */
package app.fenvetix.edit

import com.garmin.android.apps.dive.ui.logs.edit.SelectAPelsaLinFragment

class FragmentGetter(val fragment: SelectAPelsaLinFragment,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment
            else -> fragment
        }
    }
}
