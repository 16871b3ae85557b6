/*
 * Produces one of four values on demand for ManageTransmittersActivity, chosen by action. Zero
 * finishes the activity and returns Unit, 1 builds the list adapter and 2 builds the DiverConfig
 * row delegate. Any other value fetches the screen's view model.
 */
package app.transmitters

import androidx.lifecycle.ViewModelProvider
import app.adapter.ItemDelegate
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.profile.devices.tsb.transmitters.ManageTransmittersActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.transmitters.ManageTransmittersViewModel

class TransmittersLazyFactory(
    val activity: ManageTransmittersActivity,
    val action: Int  // 0 = finish, 1 = recycler adapter, 2 = diver config delegate, else = view model
): Function0<Any?> {

    override fun invoke(): Any? {
        when (action) {
            0 -> {
                activity.finish()
                return Unit
            }
            1 -> {
                // The activity serves as both context and listener, and the three delegates are
                // passed in this fixed order.
                return TransmitterAdapter(activity, activity, listOf<ItemDelegate>(
                    activity.secondProvidedValue as ItemDelegate,
                    activity.providedValue as ItemDelegate,
                    activity.transmittersObserver as ItemDelegate
                ))
            }
            2 -> {
                return TransmitterDelegate(activity)
            }
            else -> {
                val tsb = activity.intent.getParcelableExtra<Tsb>("TsbKey")!!
                val factory = ManageTransmittersViewModelFactory(tsb)
                // ViewModelProvider returns the existing instance for this activity if one was
                // already created, so the factory and its Tsb are used only the first time.
                return ViewModelProvider(activity, factory).get(ManageTransmittersViewModel::class.java)
            }
        }
    }
}
