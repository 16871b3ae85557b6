/*
 * Full-screen dialog telling the user that setup of a named device has finished. onCreateDialog
 * removes the title and background and blocks dismissal by touching outside the dialog. onStart
 * stretches the window to fill the screen. onViewCreated fills in the message and makes the OK
 * button dismiss the dialog.
 */
package com.garmin.android.apps.dive.ui.profile.devices.onboarding

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.security.ui.CallbackInvoker
import com.garmin.android.apps.dive.R

class OnboardingFinishedFragment : DialogFragment() {

    var dismissHandler: CallbackInvoker? = null
    /**
     * Read lazily on first use in onViewCreated; requireArguments throws if no arguments bundle
     * was set, and a missing key yields an empty name.
     */
    private val deviceName by lazy { requireArguments().getString(KEY_DEVICE_DISPLAY_NAME).orEmpty() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before content is set, which is why this happens
        // while the dialog is being created.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_setup_finish, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, which shows the dialog, so the full-size layout replaces the
        // window's default size.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.finish_setup_text).text = requireContext().getString(R.string.setup_finished_title, deviceName)
        view.findViewById<Button>(R.id.ok_btn).setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * Arguments key read by deviceName.
         */
        private const val KEY_DEVICE_DISPLAY_NAME = "DeviceNameKey"
    }
}
