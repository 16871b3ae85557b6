/*
 * Wizard screen listing the device families to choose from. onCreateView finds the Compose host
 * and toolbar, binds them, and in the bind callback fills the Compose view with one row per
 * FamilySelectionRow entry. onResetPairingClick moves the wizard forward without storing a family.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.devicesetup.PairingToolbar
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import app.binding.PairingToolbarBinding
import fragment.binding.FragmentBindingObserver
import app.ui.compose.ChartScaffold

class DeviceFamilySelectionFragment : WizardFragment() {

    val binding = FragmentBindingObserver()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_device_family_selection, null, false)
        // Starts at the first lookup and moves on after each success, so the exception names the
        // first missing view.
        var missingId = R.id.device_family_selection_compose
        val contentView = ViewBindings.findChildViewById<ComposeView>(view, R.id.device_family_selection_compose)
        if (contentView != null) {
            missingId = R.id.device_family_selection_toolbar
            val toolbar = ViewBindings.findChildViewById<PairingToolbar>(view, R.id.device_family_selection_toolbar)
            if (toolbar != null) {
                // The root must be a ConstraintLayout, or the cast throws.
                val layout = view as ConstraintLayout
                val fragmentBinding = PairingToolbarBinding(contentView, layout, toolbar)
                return binding.bind(
                    fragmentBinding,
                    this
                ) {
                    // A copy of every entry in declaration order: DiveComputer, Transceiver, Buoy.
                    val list = ArrayList(FamilySelectionRow.entries)
                    composeView.setContent {
                        DeviceFamilySelectionView(list)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @Composable
    fun DeviceFamilySelectionView(deviceList: ArrayList<FamilySelectionRow>) {
        // Remembered, so the list's scroll position survives recomposition.
        val lazyListState = rememberLazyListState()
        // The list content is drawn inside ChartScaffold, which receives true as its first
        // argument.
        ChartScaffold(true) {
            DeviceFamilyListContent(lazyListState, deviceList)
        }
    }

    /**
     * The different-device row: moves forward with no family chosen, which the pairing category
     * answers with the different-device step.
     */
    fun onResetPairingClick() {
        // Only the direction is passed, so no family value goes with the step data.
        applyStepData(direction = WizardViewModel.WizardDirection.Forward)
    }

    enum class FamilySelectionRow {
        DiveComputer,
        Transceiver,
        Buoy;

        /**
         * A fixed value per row: DiveComputer 10, Transceiver 20, Buoy 30.
         */
        val height: Int
            get() = when (this) {
                DiveComputer -> 10
                Transceiver -> 20
                Buoy -> 30
            }
    }
}
