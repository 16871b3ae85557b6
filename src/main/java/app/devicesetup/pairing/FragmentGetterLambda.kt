/*
 * Returns the wrapped fragment from invoke, and every kind value, 0 or any other, yields that same
 * fragment.
 */
package app.devicesetup.pairing

import com.garmin.android.apps.dive.ui.devicesetup.pairing.SetPreferredDeviceFragment

/** Supplies the fragment itself. */
class FragmentGetterLambda(
    private val fragment: SetPreferredDeviceFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment
        else -> fragment
    }
}
