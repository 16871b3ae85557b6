/*
 * Shows the screen for choosing a different device, with a toolbar, a scan start button and
 * pairing text. onCreateView inflates the layout and looks up each required child by id. It then
 * builds a DifferentDeviceBinding from them and hands it to bindingDelegate, which returns the
 * view and runs the listener setup. If a child is missing, creation stops with an exception that
 * names that child's resource.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import fragment.binding.FragmentBindingObserver
import viewbindings.DifferentDeviceBinding

class DifferentDeviceFragment : WizardFragment() {

    /**
     * Holds the binding passed to bind. The block given there wires the click listeners.
     */
    private val bindingDelegate = FragmentBindingObserver()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent, so nothing is attached here. The root must be a
        // ConstraintLayout, or the cast below throws ClassCastException.
        val view = inflater.inflate(R.layout.fragment_different_device, null, false)
        // missingId is set to each id just before its lookup, so after a failed lookup it names
        // that child. For example, a found toolbar with no scan button leaves it at
        // different_device_scan_start.
        var missingId = R.id.device_family_selection_toolbar
        val toolbar = ViewBindings.findChildViewById<PairingToolbar>(view, R.id.device_family_selection_toolbar)
        if (toolbar != null) {
            missingId = R.id.different_device_scan_start
            val scanStartOption = ViewBindings.findChildViewById<Button>(view, R.id.different_device_scan_start)
            if (scanStartOption != null) {
                missingId = R.id.different_device_pairing_header
                val pairingHeader = ViewBindings.findChildViewById<TextView>(view, R.id.different_device_pairing_header)
                if (pairingHeader != null) {
                    missingId = R.id.different_device_pairing_text
                    val pairingText = ViewBindings.findChildViewById<TextView>(view, R.id.different_device_pairing_text)
                    if (pairingText != null) {
                        val binding = DifferentDeviceBinding(
                            view as ConstraintLayout,
                            toolbar,
                            scanStartOption,
                            pairingHeader,
                            pairingText
                        )
                        return bindingDelegate.bind(binding, this) {
                            // The toolbar goes back, and the button runs the forward flow.
                            toolbar.setNavigationOnClickListener(DifferentDeviceClickListener(this@DifferentDeviceFragment, 0))
                            scanStartOption.setOnClickListener(DifferentDeviceClickListener(this@DifferentDeviceFragment, 1))
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package, type and name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
