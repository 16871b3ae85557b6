/*
 * Builds a setup-handshake strategy by reflection. For kind 0 it casts the four arguments, creates
 * the named class through its no-argument constructor, and initializes it with the target
 * activity. It then returns the instance. Any other kind throws.
 */
package app.devicesetup.pairing

import androidx.fragment.app.FragmentActivity
import com.garmin.device.pairing.PairingState
import com.garmin.device.pairing.setup.DeviceSetupInitializer as SetupHandshakeStrategy
import callbacks.PairingMilestoneListener as DeviceSetupListener
import callbacks.PairingDelegateBase

class PairingDispatchFunction(
    val target: Any?,
    val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (kind) {
            0 -> {
                val pairingState = p1 as PairingState
                val className = p2 as String
                val pairingListener = p3 as DeviceSetupListener
                val pairingDelegate = p4 as PairingDelegateBase
                // This throws if the class is missing or has no accessible no-argument
                // constructor, and throws ClassCastException if it is not a
                // SetupHandshakeStrategy.
                val instance = Class.forName(className).newInstance() as SetupHandshakeStrategy
                instance.initialize(pairingState, target as FragmentActivity, pairingListener, pairingDelegate)
                instance
            }
            else -> throw IllegalArgumentException("Unknown kind: $kind")
        }
    }
}
