/*
 * Shows a screen in the device permissions flow that offers to open the system notification
 * listener settings for the paired device. onViewCreated wires two buttons: the first sends the
 * user to settings and sets hasRequestedAccess, and the second hands control back to the host
 * through RequestListener. When the user comes back, onResume sees the flag and asks the host
 * activity to continue; otherwise it may restyle the screen. The host must implement
 * RequestListener and pass the device under pairedDeviceKey.
 */
package com.garmin.android.apps.dive.ui.devicesetup.permissions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.binding.BicSmartNotificationsRequestBinding
import app.devicesetup.RequestListener
import app.dive.util3.AppLogger
import app.ui.helper.isNotificationListenerEnabled

import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord

import fragment.binding.FragmentBindingObserver

/**
 * Class for handling BIC FCM.
 */
internal class BicSmartNotificationsRequestFragment : Fragment() {
    private val bindingObserver = FragmentBindingObserver()
    private val binding: BicSmartNotificationsRequestBinding by bindingObserver
    lateinit var requestListener: RequestListener
    var hasRequestedAccess = false
    private val mTag = BicSmartNotificationsRequestFragment::class.java.simpleName

    private val pairedDevice: DeviceRecord by lazy {
        // Throws if the arguments or the pairedDeviceKey entry are missing.
        requireArguments().getParcelable<DeviceRecord>("pairedDeviceKey")!!
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time with IllegalAccessException if the host does not implement
        // RequestListener.
        requestListener = context as? RequestListener
            ?: throw IllegalAccessException("$mTag: Activity must implement SmartNotificationRequestListener")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return bindingObserver.bind(BicSmartNotificationsRequestBinding.inflate(layoutInflater), this, null)
    }

    override fun onResume() {
        super.onResume()
        AppLogger.d(mTag, "onResume: hasRequestedAccess=$hasRequestedAccess")
        // True only after the first button was tapped; the cast requires the host to be
        // DevicePermissionsActivity.
        if (hasRequestedAccess) {
            (requestListener as DevicePermissionsActivity).showPermissionsOrFinish()
        } else if (!isNotificationListenerEnabled(
                requireContext(),
                pairedDevice
            )
        ) {
            binding.titleTxt.text = requireContext().getString(R.string.enable_smart_notifications)
            binding.imageView.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_smart_notifications_icon)
            )
            binding.secondBtn.text = requireContext().getString(R.string.not_now)
            binding.secondBtn.setOnClickListener {
                requestListener.showPermissionsOrFinish()
            }
            // When isNotificationListenerEnabled returns false, the screen keeps only a Not now
            // button that moves the flow on.
            binding.firstBtn.visibility = View.GONE
        }
        // Cleared on every resume, so a later resume without a new trip to settings skips the
        // first branch.
        hasRequestedAccess = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val buttonText: String =
            getString(R.string.garmin_bic_description, DiveApp.appName)
        binding.titleTxt.text = buttonText
        binding.firstBtn.setOnClickListener {
            // Disabling the button blocks repeated taps while the settings screen opens.
            binding.firstBtn.isEnabled = false
            binding.firstBtn.isActivated = false
            hasRequestedAccess = true
            requireContext().startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
        }
        binding.secondBtn.setOnClickListener {
            requestListener.showPermissionsOrFinish()
        }
    }
}
