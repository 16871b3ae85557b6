// Indices of ServiceFactory that no file creates (only index 3 is built, in ReviewImagePicker),
// moved here unchanged from ServiceFactory; this file stays out of the build.
package app.lifecycle2

import app.dive.util.DiveUtils
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageCurrent
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageLocation
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageSignal
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageStatus
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageTarget
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageTask
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageTether
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageTime
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageVisibility
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageWarning
import network.NetworkModule
import runtime.RuntimeState
import state.DefaultState
import state.StateWrapper
import java.util.Arrays
import java.util.ServiceConfigurationError
import yg.k

private fun loadNetworkModules(): List<NetworkModule> {
    // Any Throwable raised while building the iterator is rethrown as ServiceConfigurationError,
    // keeping its message and cause.
    val iterator = try {
        Arrays.asList(NetworkModule()).iterator()
    } catch (throwable: Throwable) {
        throw ServiceConfigurationError(throwable.message, throwable)
    }
    return DiveUtils.unmodifiableListCopy(k.v(k.k(iterator)))
}

private fun loadBannerClickListeners(): List<BannerClickListener> {
    val iterator = try {
        // The source array is empty, so this iterator yields no elements.
        Arrays.asList(*arrayOf<BannerClickListener>()).iterator()
    } catch (throwable: Throwable) {
        throw ServiceConfigurationError(throwable.message, throwable)
    }
    return DiveUtils.unmodifiableListCopy(k.v(k.k(iterator)))
}

class ServiceFactoryUnusedRoles(@JvmField val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (index) {
            0 -> return loadNetworkModules()
            1 -> return loadBannerClickListeners()
            // Each call builds a new wrapper around the same DefaultState.INSTANCE.
            17 -> return StateWrapper(DefaultState.INSTANCE)
            // Negated: true exactly when the current runtime state is not enabled.
            18 -> return !RuntimeState.current().enabled
            // Indices 19 to 28 map one-to-one onto message types through their create() factories.
            19 -> return TsbMessageCurrent.create()
            20 -> return TsbMessageLocation.create()
            21 -> return TsbMessageSignal.create()
            22 -> return TsbMessageStatus.create()
            23 -> return TsbMessageTarget.create()
            24 -> return TsbMessageTask.create()
            25 -> return TsbMessageTether.create()
            26 -> return TsbMessageTime.create()
            27 -> return TsbMessageVisibility.create()
            28 -> return TsbMessageWarning.create()
        }
        return null
    }
}
