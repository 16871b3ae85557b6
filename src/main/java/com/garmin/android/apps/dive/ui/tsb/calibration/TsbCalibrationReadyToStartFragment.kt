/*
 * Shows the last screen before calibration starts, with one visible button. That button calls
 * advanceStep, which moves the flow from ReadyToStart to Calibration.
 */
package com.garmin.android.apps.dive.ui.tsb.calibration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.compose.DiveTheme
import binding.ViewBindingHolder
import com.garmin.android.apps.dive.R
import app.binding.ConstraintButtonsBinding
import views.setVisible

class TsbCalibrationReadyToStartFragment : Fragment() {

    private val bindingHolder = ViewBindingHolder<ConstraintButtonsBinding>()
    private val viewBinder: ConstraintButtonsBinding by bindingHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = bindingHolder.bind(ConstraintButtonsBinding.inflate(inflater, container, false), this, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinder.composeView.setContent { DiveTheme { TsbCalibrationReadyToStartView() } }
        with(viewBinder.secondButton) {
            // The step offers a single action, so the second button is hidden.
            setVisible(false)
        }
        viewBinder.firstButton.apply {
            text = requireContext().getString(R.string.cal_step_ready_start)
            // The cast requires the host to be TsbCalibrationActivity.
            setOnClickListener { (requireActivity() as TsbCalibrationActivity).advanceStep() }
        }
    }
}
