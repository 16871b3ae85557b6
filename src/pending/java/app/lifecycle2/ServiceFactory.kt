package app.lifecycle2

import androidx.compose.runtime.mutableStateOf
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
import statics.StaticHolder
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

@Suppress("Detekt.LargeClass", "Detekt.TooManyFunctions")
class ServiceFactory(@JvmField val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Callers depend on these index numbers, so inserting or reordering a branch shifts every
        // later mapping. Any index not listed below, including negatives, falls to the last branch.
        when (index) {
            0 -> return loadNetworkModules()
            1 -> return loadBannerClickListeners()
            // Each call creates a new state object, so callers never share it.
            2 -> return mutableStateOf(value = false)
            3 -> {
                // Only touches the field; the value is not used.
                StaticHolder.value
                return Unit
            }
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
            else -> return mutableStateOf(value = "")
        }
    }
}
