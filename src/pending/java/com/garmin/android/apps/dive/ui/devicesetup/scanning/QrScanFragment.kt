/*
 * Runs the QR scanning step of device pairing, hosting a `BlePairingQrScanCameraFragment` as a
 * child fragment. `onCreateView` looks up each view by hand and stores the binding.
 * `onViewCreated` wires the toolbar and buttons, then starts the first scan. `onResume` and
 * `onPause` restart and stop scanning with the screen. `showErrorState` switches between the
 * normal prompt and an error view, changing what the primary button does. The step ends through
 * `reportResult`, either as a cancel or as completed.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar
import com.garmin.android.apps.dive.ui.wizard.WizardAction
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardResult
import com.garmin.reusablecomponents.ViewBindingHolderImpl
import databinding.FragmentQrScanBinding
import util.announceMessage

class QrScanFragment : WizardFragment() {

    /**
     * `getBinding` reads back what `bindView` stored during `onCreateView`, so it is only used
     * from `onViewCreated` onward.
     */
    private val viewBindingHolder = ViewBindingHolderImpl<FragmentQrScanBinding>()
    fun getBinding(onBound: ((FragmentQrScanBinding) -> Unit)?): ViewBinding =
        viewBindingHolder.requireBinding(onBound) as FragmentQrScanBinding

    fun bindView(binding: ViewBinding, fragment: Fragment, onBound: ((FragmentQrScanBinding) -> Unit)?): View =
        viewBindingHolder.bind(binding as FragmentQrScanBinding, fragment, onBound)

    /**
     * Resolved on first use, after inflation has created the child fragment. The cast fails if the
     * container holds another fragment type.
     */
    private val cameraFragment: Fragment by lazy {
        childFragmentManager.findFragmentById(R.id.qr_scan_widget) as BlePairingQrScanCameraFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent. The root must be a `ConstraintLayout`, or the next cast
        // throws.
        val view = inflater.inflate(R.layout.fragment_qr_scan, null, false)
        val layout = view as ConstraintLayout
        // Look up each required child view; the id of the first missing one is reported
        var missingId = R.id.qr_scan_description
        val qrScanDescription = ViewBindings.findChildViewById<TextView>(view, R.id.qr_scan_description)
        if (qrScanDescription != null) {
            missingId = R.id.qr_scan_error_description
            val qrScanErrorDescription =
                ViewBindings.findChildViewById<TextView>(view, R.id.qr_scan_error_description)
            if (qrScanErrorDescription != null) {
                missingId = R.id.qr_scan_error_image
                val qrScanErrorImage = ViewBindings.findChildViewById<ImageView>(view, R.id.qr_scan_error_image)
                if (qrScanErrorImage != null) {
                    missingId = R.id.qr_scan_primary_button
                    val qrScanPrimaryButton =
                        ViewBindings.findChildViewById<Button>(view, R.id.qr_scan_primary_button)
                    if (qrScanPrimaryButton != null) {
                        missingId = R.id.qr_scan_secondary_button
                        val qrScanSecondaryButton =
                            ViewBindings.findChildViewById<Button>(view, R.id.qr_scan_secondary_button)
                        if (qrScanSecondaryButton != null) {
                            missingId = R.id.qr_scan_toolbar
                            val qrScanToolbar =
                                ViewBindings.findChildViewById<PairingToolbar>(view, R.id.qr_scan_toolbar)
                            if (qrScanToolbar != null) {
                                missingId = R.id.qr_scan_widget
                                // The container is only checked for presence. The binding has no
                                // field for it, and `cameraFragment` later finds it by id.
                                if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.qr_scan_widget)
                                    != null
                                ) {
                                    // Stores the binding in the holder and returns its root view,
                                    // with no `onBound` callback.
                                    return bindView(
                                        FragmentQrScanBinding(
                                            layout,
                                            qrScanDescription,
                                            qrScanErrorDescription,
                                            qrScanErrorImage,
                                            qrScanPrimaryButton,
                                            qrScanSecondaryButton,
                                            qrScanToolbar
                                        ),
                                        this,
                                        null
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. `getResourceName` turns the last set id into a
        // readable name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = getBinding(null) as FragmentQrScanBinding

        // Toolbar
        binding.qrScanToolbar.setNavigationOnClickListener {
            // Leaving through the toolbar reports `CANCEL`, while every button path reports
            // completed.
            reportResult(
                WizardResult(
                    action = WizardAction.CANCEL, reason = "Cancelled by user"
                )
            )
        }

        // Buttons
        binding.qrScanSecondaryButton.setOnClickListener { reportResult(WizardResult.completed()) }

        // On first display, scanning starts here with true and starts again from `onResume` with
        // false.
        showErrorState(false)
        startScanning(true)
    }

    override fun onResume() {
        super.onResume()
        startScanning(false)
    }

    /**
     * Stops the camera while the screen is paused; `onResume` starts it again.
     */
    override fun onPause() {
        super.onPause()
        (cameraFragment as BlePairingQrScanCameraFragment).stopScan()
    }

    /**
     * Clears any error view, then starts the child's scan with a new `ScanCallback` tied to this
     * fragment. `isFirstTime` is true from `onViewCreated` and from retry, and false from
     * `onResume`.
     */
    fun startScanning(isFirstTime: Boolean) {
        showErrorState(false)

        (cameraFragment as BlePairingQrScanCameraFragment).startScan(
            ScanCallback(this), isFirstTime
        )
    }

    fun showErrorState(isError: Boolean) {
        val binding = getBinding(null) as FragmentQrScanBinding
        val context = requireContext()
        with(binding) {
            qrScanDescription.isVisible = !isError
            qrScanErrorImage.isVisible = isError
            qrScanErrorDescription.isVisible = isError

            // In the error state, the primary button becomes retry and rescans as a first start.
            // The error text is also passed to `announceMessage`, not only shown.
            if (isError) {
                qrScanPrimaryButton.setOnClickListener { _: View? -> startScanning(true) }
                qrScanPrimaryButton.text = context.getString(R.string.retry)
                qrScanSecondaryButton.text = context.getString(R.string.skip_button)

                context.announceMessage(qrScanErrorDescription.text.toString())
            } else {
                // In the normal state, the primary button skips by completing the step, and the
                // secondary button is relabelled but still completes.
                qrScanPrimaryButton.setOnClickListener { _: View? ->
                    reportResult(
                        WizardResult.completed()
                    )
                }
                qrScanPrimaryButton.text = context.getString(R.string.skip_button)
                qrScanSecondaryButton.text = context.getString(R.string.i_dont_see_qr_code)
            }
        }

    }
}
