/*
 * Shows the intro screen with a Compose view and two buttons. The first button advances through
 * the activity's advanceStep, which may start a connection instead of changing the step. The
 * second button goes through CalibrationIntroClickListener. The exitable argument from
 * showStepFragment changes only the second button's label.
 */
package com.garmin.android.apps.dive.ui.tsb.calibration

import tsb.calibration.CalibrationIntroClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.compose.DiveTheme
import binding.ViewBindingHolder
import tsb.calibration.TsbCalibrationIntroView
import com.garmin.android.apps.dive.R
import app.binding.ConstraintButtonsBinding

class TsbCalibrationIntroFragment : Fragment() {

    /**
     * viewBinder delegates to this holder and is valid only after onCreateView has bound it.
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
        viewBinder.composeView.setContent { DiveTheme { TsbCalibrationIntroView() } }
        // Missing arguments count as not exitable. Only the label changes; the second button
        // asks to leave either way.
        if (arguments?.getBoolean("exitableKey") == true) {
            viewBinder.secondButton.text = getString(R.string.system_not_now_action)
        }
        viewBinder.secondButton.setOnClickListener(CalibrationIntroClickListener(this, 0))
        // The cast requires the host to be TsbCalibrationActivity.
        viewBinder.firstButton.setOnClickListener {
            (requireActivity() as TsbCalibrationActivity).advanceStep()
        }

    }
}
