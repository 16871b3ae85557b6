/*
 * Adapts a function delegate to a LiveData Observer: kind picks the function type the delegate is
 * cast to, and onChanged and getFunctionDelegate use the same cast. equals and hashCode go through
 * the delegate rather than the adapter, so two adapters wrapping equal delegates compare as the
 * same observer in any lookup that relies on equals. kind must match the delegate's real type; a
 * mismatch is caught only when a cast runs, as a ClassCastException.
 */
package app.consent

import androidx.lifecycle.Observer
import app.badges.UiLambdas
import app.consent.ui.DeviceUploadStateObserver
import app.callbacks2.CallbackDispatcher
import app.devicesettings.SwitchingLambda
import app.diagnostic.support.ScreenCallback
import app.onboarding4.DispatchFunction
import app.ui.drag.LinkButtonData
import app.ui.lambda.SwitchLambda
import app.ui.lambda.SwitchLambda2
import wifisettings.ui.compose.ScreenLambda
import com.garmin.android.apps.dive.ui.devicesetup.deviceMigration.DeviceBackUpCallback
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.SwitchLambda as PoolApneaEditCallback
import com.garmin.android.apps.dive.ui.profile.devices.DeviceActivityCallback
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each value to a function delegate whose type is picked by [kind].
 */
class ObserverAdapter(
    @JvmField val delegate: Function1<*, *>,
    @JvmField val kind: Int,
) : Observer<Any?>, FunctionAdapter {

    /**
     * Each branch only checks the type and returns the same delegate object; kind 16 accepts any
     * Function1.
     */
    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> delegate as UploadConsentStateHandler
        1 -> delegate as ScreenCallback
        2 -> delegate as LinkButtonData
        3 -> delegate as SwitchLambda
        4 -> delegate as SwitchLambda2
        5 -> delegate as SwitchLambda
        6 -> delegate as SwitchLambda2
        7 -> delegate as CallbackDispatcher
        8 -> delegate as SwitchLambda
        9 -> delegate as CallbackDispatcher
        10 -> delegate as UiLambdas
        11 -> delegate as SwitchingLambda
        12 -> delegate as SwitchLambda2
        13 -> delegate as SwitchLambda2
        14 -> delegate as DeviceBackUpCallback
        15 -> delegate as DeviceActivityCallback
        16 -> delegate as Function1<*, *>
        17 -> delegate as SwitchLambda
        18 -> delegate as DispatchFunction
        19 -> delegate as PoolApneaEditCallback
        20 -> delegate as DeviceUploadStateObserver
        21 -> delegate as SwitchLambda
        22 -> delegate as SwitchLambda
        23 -> delegate as SwitchLambda
        24 -> delegate as SwitchLambda
        25 -> delegate as SwitchLambda
        26 -> delegate as SwitchLambda
        27 -> delegate as ScreenLambda
        // kind 28 and any value outside 0 to 28, such as -1 or 29, both expect a DispatchFunction.
        28 -> delegate as DispatchFunction
        else -> delegate as DispatchFunction
    }

    /**
     * LiveData calls this on each new value; the value, including null, goes to the delegate
     * unchanged and its result is dropped.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (delegate as UploadConsentStateHandler).invoke(value)
            1 -> (delegate as ScreenCallback).invoke(value)
            2 -> (delegate as LinkButtonData).invoke(value)
            3 -> (delegate as SwitchLambda).invoke(value)
            4 -> (delegate as SwitchLambda2).invoke(value)
            5 -> (delegate as SwitchLambda).invoke(value)
            6 -> (delegate as SwitchLambda2).invoke(value)
            7 -> (delegate as CallbackDispatcher).invoke(value)
            8 -> (delegate as SwitchLambda).invoke(value)
            9 -> (delegate as CallbackDispatcher).invoke(value)
            10 -> (delegate as UiLambdas).invoke(value)
            11 -> (delegate as SwitchingLambda).invoke(value)
            12 -> (delegate as SwitchLambda2).invoke(value)
            13 -> (delegate as SwitchLambda2).invoke(value)
            14 -> (delegate as DeviceBackUpCallback).invoke(value)
            15 -> (delegate as DeviceActivityCallback).invoke(value)
            // This cast is unchecked, so a delegate expecting a narrower parameter fails inside
            // invoke rather than here.
            16 -> (delegate as (Any?) -> Any?).invoke(value)
            17 -> (delegate as SwitchLambda).invoke(value)
            18 -> (delegate as DispatchFunction).invoke(value)
            19 -> (delegate as PoolApneaEditCallback).invoke(value)
            20 -> (delegate as DeviceUploadStateObserver).invoke(value)
            21 -> (delegate as SwitchLambda).invoke(value)
            22 -> (delegate as SwitchLambda).invoke(value)
            23 -> (delegate as SwitchLambda).invoke(value)
            24 -> (delegate as SwitchLambda).invoke(value)
            25 -> (delegate as SwitchLambda).invoke(value)
            26 -> (delegate as SwitchLambda).invoke(value)
            27 -> (delegate as ScreenLambda).invoke(value)
            28 -> (delegate as DispatchFunction).invoke(value)
            else -> (delegate as DispatchFunction).invoke(value)
        }
    }

    /**
     * kind is ignored when comparing: adapters of different kinds over the same delegate are
     * equal, and so is any other Observer that is a FunctionAdapter with an equal delegate.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            // The kind 2 branch casts before comparing, so a delegate that is not a LinkButtonData
            // throws instead of returning false.
            2 -> other is Observer<*> && other is FunctionAdapter &&
                (delegate as LinkButtonData) == other.getFunctionDelegate()
            else -> other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
        }
    }

    /**
     * Derived from the delegate alone, matching equals, so equal adapters land in the same hash
     * bucket.
     */
    override fun hashCode(): Int = when (kind) {
        2 -> (delegate as LinkButtonData).hashCode()
        else -> getFunctionDelegate().hashCode()
    }
}
