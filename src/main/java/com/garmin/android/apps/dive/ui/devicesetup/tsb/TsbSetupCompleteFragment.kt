/*
 * Final wizard screen of TSB setup, with a Done button that moves the wizard forward. Whether the
 * device counts as connected is read once from loadingFlow when the view is created: if connected,
 * a connected message is shown; otherwise a checkmark icon appears. The screen also moves forward
 * by itself once the fragment-scoped TsbSetupCompleteViewModel state reports complete.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import databinding.TsbBaseSetupBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import app.dive.util.CommonUtils
import app.diagnostic.support.ActionCollector
import views.setVisible

class TsbSetupCompleteFragment : LegacyTsbSetupFragment() {
    private val deviceViewModel by activityViewModels<DiscoveredTsbViewModel>()
    val completeViewModel by viewModels<TsbSetupCompleteViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideAllViews()

        // True only when loadingFlow holds false right now. Null or true both count as not
        // connected.
        val isConnected = deviceViewModel.loadingFlow.value == false
        val ctx = requireContext()

        val b = getBinding(null) as TsbBaseSetupBinding
        setToolbar(ctx.getString(R.string.button_done), backButton = false)

        // Shows the S1's image from its device info.
        CommonUtils.launchInViewLifecycle(this, deviceViewModel.ssidStateFlow, ActionCollector(this, 18))

        val checkmarkDrawable = ContextCompat.getDrawable(ctx, R.drawable.ic_validation_checkmark)
        b.tsbBaseSetupIcon.apply {
            setImageDrawable(checkmarkDrawable)
            // The checkmark shows only when not connected; the message below is filled in only
            // when connected.
            setVisible(!isConnected)
        }

        setPrimaryButton(
            ctx.getString(R.string.done),
            LegacyTsbSetupFragment.SetupFragmentButtonType.Normal,
            callback = {
                applyStepData(direction = WizardViewModel.WizardDirection.Forward)
            }
        )

        if (isConnected) {
            b.tsbBaseSetupMessage.apply {
                // The format argument is a fixed name, not the device name from the view model.
                text = ctx.getString(R.string.stored_name_has_been_connected, "Descent S1")
                setVisible(true)
                textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            }
        }

        // The state's first component is destructured as complete and false emissions are ignored,
        // so this collector and the Done button are two separate ways forward.
        CommonUtils.launchInViewLifecycle(this, completeViewModel.state) { (complete) ->
            if (!complete) return@launchInViewLifecycle

            applyStepData(direction = WizardViewModel.WizardDirection.Forward)
        }
    }
}
