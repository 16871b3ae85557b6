/*
 * Base wizard step built on a PairingLayout created in code, with helpers that fill in its photo,
 * buttons and texts. mView is set only in onCreateView, so each helper throws
 * UninitializedPropertyAccessException if it is called before the view exists.
 */
package com.garmin.android.apps.dive.ui.devicesetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garmin.android.apps.dive.devices.DeviceFamily
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import app.pairing3.PairingLayout
import views.setVisible

abstract class SimpleDeviceSetupFragment : WizardFragment() {

    lateinit var mView: PairingLayout

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = PairingLayout(inflater.context, null, 0)
        return mView
    }

    fun showDevicePhoto(deviceImageURL: String?, family: DeviceFamily) {
        // viewLifecycleOwner ties the photo load to the fragment's view rather than to the
        // fragment itself.
        mView.binding.devicePhoto.showPhoto(deviceImageURL, family, viewLifecycleOwner)
    }

    fun configurePrimaryButton(text: String?, callback: (() -> Unit)?) {
        with(mView.binding) {
            // The secondary button helper makes the same bindButtons call with the other button
            // pair and the flag set to true.
            PairingLayout.bindButtons(negativeButton, positiveButton, text, false, callback)
        }
    }

    fun configureSecondaryButton(text: String?, callback: (() -> Unit)?) {
        with(mView.binding) {
            PairingLayout.bindButtons(replacementButton, replaceDeviceSkipButton, text, true, callback)
        }
    }

    fun setOptionalText(view: TextView, value: String?) {
        val dev = mView
        // Hidden when there is no text to show
        view.setVisible(!value.isNullOrEmpty())
        view.text = value
    }

    fun setSubtitle(text: String?) {
        mView.binding.titleToolbar.setText(text)
    }
}
