package fragmentactions

import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment

/** A no-argument action on the device settings screen; [kind] selects it. */
class SettingsFragmentAction(private val fragment: SettingsDeviceFragment, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // After the device is removed its settings screen has nothing left to show.
            18 -> fragment.activity?.finish()
            else -> throw IllegalArgumentException("kind")
        }
    }
}
