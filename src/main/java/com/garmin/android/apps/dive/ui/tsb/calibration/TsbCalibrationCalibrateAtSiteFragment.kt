/*
 * Shows the calibrate-at-site instructions as a Compose view inside the shared two-button layout,
 * with a single visible button. onCreateView inflates and binds the layout through
 * ViewBindingHolder, and onViewCreated then sets the content and wires the button.
 */
package com.garmin.android.apps.dive.ui.tsb.calibration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.compose.DiveTheme
import binding.ViewBindingHolder
import tsb.calibration.TsbCalibrationCalibrateAtSiteView
import com.garmin.android.apps.dive.R
import app.binding.ConstraintButtonsBinding
import views.setVisible
import app.sessionhistory.DispatchingClickListener

class TsbCalibrationCalibrateAtSiteFragment : Fragment() {

    /**
     * viewBinder delegates to this holder, so it can be read only after bind has run in
     * onCreateView.
     */
    private val bindingHolder = ViewBindingHolder<ConstraintButtonsBinding>()
    private val viewBinder: ConstraintButtonsBinding by bindingHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = bindingHolder.bind(ConstraintButtonsBinding.inflate(inflater, container, false), this, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinder.composeView.setContent { DiveTheme { TsbCalibrationCalibrateAtSiteView() } }
        with(viewBinder.secondButton) {
            // Only one action is offered on this step, so the second button is hidden.
            setVisible(false)
        }
        viewBinder.firstButton.apply {
            text = requireContext().getString(R.string.bleunpair_ad_ok)
            // The only button moves on to the ReadyToStart step.
            setOnClickListener(DispatchingClickListener(this@TsbCalibrationCalibrateAtSiteFragment, 8))
        }
    }
}
