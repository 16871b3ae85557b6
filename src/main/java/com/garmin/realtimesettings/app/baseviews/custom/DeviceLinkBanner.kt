/*
 * Shows a banner whose trailing link text lets the user start a companion-device association with
 * the watch whose MAC address comes from the fragment arguments. startCompanionDeviceLink arms a
 * timeout on the main-thread handler, then calls associate with the version-specific callback.
 * Every callback path that reaches the system dialog or an outcome clears that handler. The final
 * outcome lands in the activity-scoped DeviceLinkViewModel's linkState. onCreate must run before
 * the link is started, and onViewCreated must run before a request code 123 result arrives, since
 * those supply the manager, address and model.
 */
package com.garmin.realtimesettings.app.baseviews.custom

import app.accessibility.RtsLogger
import app.devicesettings.DispatchExecutor
import app.welnonix.init.WelnoNixInitializer
import settings.views.ClickableAction
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.companion.AssociationInfo
import android.companion.AssociationRequest
import android.companion.BluetoothDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garmin.realtimesettings.app.R
import com.garmin.welnonix.app.viewmodel.DeviceLinkViewModel

/**
 * This fragment will handle the banner and the link button.
 * A view model holds the link state.
 * The companion device association is reported through:
 * 1. for OS 33+ -> companionDeviceCallback object of CompanionDeviceManager.Callback, called on an executor.
 * 2. for older OS -> the deprecated callback passed together with a null handler.
 * 3. the result of the companion intent sender, handled in [onActivityResult].
 */
class DeviceLinkBanner(private val callingApp: String) : Fragment() {

    private lateinit var model: DeviceLinkViewModel
    /**
     * When this is null, startCompanionDeviceLink does nothing at all.
     */
    private var macAddress: String? = null
    /**
     * Null when the fragment has no context in onCreate; the associate calls are then skipped by
     * their safe calls.
     */
    private var companionDeviceManager: CompanionDeviceManager? = null
    /**
     * Holds only the timeout, so each removeCallbacksAndMessages(null) here cancels it along with
     * anything else posted on this handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val timeoutRunnable = Runnable {
        // Posted when the link is triggered; removed again once a callback arrives
        handler.removeCallbacksAndMessages(null)
        logger.logError("Companion Device Link timeout reached, dismissing dialog", null)
    }

    /**
     * The runnable above reads logger only when it runs, so declaring logger after it is fine.
     */
    private val logger = RtsLogger("DeviceLinkBanner")

    /**
     * The callback used to handle events during the creation of the companion profile.
     * Passed to [CompanionDeviceManager], there are different callbacks for OS 33+ and OS 32-.
     */
    private val companionDeviceCallback: CompanionDeviceManager.Callback =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            object : CompanionDeviceManager.Callback() {
                @RequiresApi(Build.VERSION_CODES.TIRAMISU)
                override fun onAssociationPending(intentSender: IntentSender) {
                    startCompanionIntentSender(intentSender)
                    logger.logDebug("Companion Device Link pending for ($macAddress)")
                }

                @RequiresApi(Build.VERSION_CODES.TIRAMISU)
                override fun onAssociationCreated(associationInfo: AssociationInfo) {
                    handler.removeCallbacksAndMessages(null)
                    // Looked up from the activity's ViewModelProvider, so this is the same
                    // instance as model; it requires the fragment to still be attached.
                    val viewModel = ViewModelProvider(requireActivity())[DeviceLinkViewModel::class.java]
                    viewModel.linkState.value = true // Update the LiveData in the ViewModel
                    logger.logDebug("Companion Device Link successful for (${associationInfo.deviceMacAddress?.toString()})")
                }

                @RequiresApi(Build.VERSION_CODES.TIRAMISU)
                override fun onFailure(errorMessage: CharSequence?) {
                    handler.removeCallbacksAndMessages(null)
                    logger.logError("Companion Device Link error ($errorMessage)", null)
                }
            }
        } else {
            object : CompanionDeviceManager.Callback() {
                @Deprecated("Old android versions")
                override fun onDeviceFound(intentSender: IntentSender?) {
                    // With a null intentSender only an error is logged and the timeout stays
                    // armed.
                    if (intentSender != null) {
                        startCompanionIntentSender(intentSender)
                    } else {
                        logger.logError("Companion Device Link -> found device but intentSender is null", null)
                    }
                }

                override fun onFailure(errorMessage: CharSequence?) {
                    handler.removeCallbacksAndMessages(null)
                    logger.logError("Companion Device Link error: $errorMessage", null)
                }
            }
        }

    private fun startCompanionIntentSender(intentSender: IntentSender) {
        // Cancels the timeout before the system dialog opens, so the 10-second limit does not
        // cover time the user spends in it.
        handler.removeCallbacksAndMessages(null)
        try {
            // If sending fails, the error is logged and linkState is left unchanged.
            startIntentSenderForResult(intentSender, 123, null, 0, 0, 0, Bundle())
        } catch (e: IntentSender.SendIntentException) {
            logger.logError("Companion Device -> failed to associate device: ${e.message}", null)
        }
    }

    @Suppress("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TextView(context).apply {
            setBackgroundResource(com.garmin.realtimesettings.app.R.color.defaultBackgroundColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@DeviceLinkBanner.resources.getDimension(R.dimen.banner_text_size))
            // Uses a fixed color int when the fragment has no context.
            setTextColor(this@DeviceLinkBanner.context?.let { ContextCompat.getColor(it, R.color.white) } ?: (-0x1))
            val padding = this@DeviceLinkBanner.resources.getDimension(R.dimen.xlarge_spacing).toInt()
            setPadding(padding, padding, padding, padding)
            logger.logDebug("onCreateView")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model = ViewModelProvider(requireActivity())[DeviceLinkViewModel::class.java]

        val tvTextView = view as TextView
        val link = getString(R.string.tap_link)
        val wholeText = getString(R.string.indoor_bike_link_required_dialog_text, callingApp)
        // The link text is appended after a space, so it always ends the string.
        val fullText = "$wholeText $link"
        val spannableString = SpannableString(fullText)
        val clickableSpan = ClickableAction(view, 1, this)
        // The span covers exactly the appended link. For example, with wholeText of 20 characters
        // and a link of 8, fullText has 29 characters, giving start 21 and end 29.
        val start = spannableString.length - link.length
        val end = spannableString.length
        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod is what routes taps on the text to clickable spans; without it the
        // link would not react.
        tvTextView.movementMethod = LinkMovementMethod.getInstance()
        tvTextView.text = spannableString
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        macAddress = arguments?.getString(ARG_MAC_ADDRESS)
        // Depends on the context existing at this point; otherwise the manager stays null for the
        // fragment's lifetime.
        companionDeviceManager = context?.getSystemService(CompanionDeviceManager::class.java)
    }

    fun startCompanionDeviceLink() {
        macAddress?.let {
            // Matches only the exact address from the arguments, and setSingleDevice asks for a
            // single device instead of a list.
            val deviceFilter = BluetoothDeviceFilter.Builder()
                .setAddress(it)
                .build()

            val pairingRequestBuilder = AssociationRequest.Builder()
                .addDeviceFilter(deviceFilter)
                .setSingleDevice(true)

            // The watch profile is requested only when both the API level is S or newer and the
            // initializer flag agrees.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && WelnoNixInitializer.isAndroid12Plus) {
                pairingRequestBuilder.setDeviceProfile(AssociationRequest.DEVICE_PROFILE_WATCH)
            }
            logger.logDebug("Companion Device Link triggered")

            // Posted before associate, so the timeout is armed even if a callback arrives
            // immediately.
            handler.postDelayed(timeoutRunnable, 10000) // 10 seconds in milliseconds

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and newer, callbacks come through this executor; older versions use
                // the deprecated overload with a null handler.
                val mainExecutor = DispatchExecutor(1)
                companionDeviceManager?.associate(pairingRequestBuilder.build(), mainExecutor, companionDeviceCallback)
            } else {
                @Suppress("DEPRECATION")
                companionDeviceManager?.associate(pairingRequestBuilder.build(), companionDeviceCallback, null)
            }
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            123 -> {
                // RESULT_OK sets linkState to true, and any other result, including a cancel, sets
                // it to false.
                model.linkState.value = resultCode == Activity.RESULT_OK
            }
            456 -> {
                // A device with no Bluetooth adapter counts as disabled, so the link is retried
                // only when Bluetooth is on.
                val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
                val isBluetoothEnabled: Boolean = bluetoothAdapter?.isEnabled ?: false

                if (isBluetoothEnabled) {
                    // Initiate the companion device link here
                    startCompanionDeviceLink()
                }
            }
        }
    }

    companion object {
        /**
         * Argument key read in onCreate to fill macAddress.
         */
        const val ARG_MAC_ADDRESS = "arg_mac_address"
    }
}
