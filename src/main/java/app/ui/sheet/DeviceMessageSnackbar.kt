/*
 * Shows a device message as a snackbar at most once each time DeviceFlags.showDeviceMessage is set
 * to true. An observer on the flag's LiveData is registered at construction. showIfPending shows
 * the message only when the fragment is visible and the flag is set. show displays the snackbar
 * and clears the flag, so later checks skip it until the flag is set again.
 */
package app.ui.sheet

import android.content.Context
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.controls.ControlsHelper
import com.garmin.android.apps.dive.R
import flags.DeviceFlags
import livedata.observeData
import app.controlsmenu.ui.ControlsMenuEventObserver
import snackbar.Snackbars

/**
 * Shows a one-time device message as a snackbar while the pending flag is set.
 */
class DeviceMessageSnackbar(
    val context: Context,
    bannerManager: ControlsHelper,
    val bannerContainer: CoordinatorLayout,
    owner: LifecycleOwner
) {
    /**
     * The text is formatted once, when the object is built.
     */
    val message: String = context.getString(R.string.device_message, "Descent S1")

    init {
        observeData(messageLiveData, owner, ControlsMenuEventObserver(2, owner, this))
    }

    fun showIfPending(fragment: Fragment) {
        if (!fragment.isVisible) {
            return
        }
        if (DeviceFlags.showDeviceMessage.value) {
            show()
        }
    }

    fun show() {
        Snackbars.make(context, bannerContainer, message).show()
        // Clearing the flag after showing keeps later showIfPending calls from repeating the
        // snackbar.
        DeviceFlags.showDeviceMessage.value = false
    }

    companion object {
        /**
         * Kept in the companion, so every instance observes the same LiveData.
         */
        val messageLiveData: LiveData<Boolean> = DeviceFlags.showDeviceMessage.asLiveData()
    }
}
