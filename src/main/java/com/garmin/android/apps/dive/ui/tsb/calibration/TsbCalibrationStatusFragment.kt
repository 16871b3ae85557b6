/*
 * Shows the calibration result, Success or Failure, taken from the "StatusKey" argument. The
 * title, Compose view and buttons all follow that status. Its indented title replaces the one the
 * activity set. Both buttons route through TsbCalibrationClickListener, told apart by indices 0
 * and 1.
 */
package com.garmin.android.apps.dive.ui.tsb.calibration

import tsb.calibration.TsbCalibrationClickListener
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.compose.DiveTheme
import binding.ViewBindingHolder
import com.garmin.android.apps.dive.R
import app.binding.ConstraintButtonsBinding
import app.lifecycle3.UnitConversions
import views.setVisible

class TsbCalibrationStatusFragment : Fragment() {

    private val bindingHolder = ViewBindingHolder<ConstraintButtonsBinding>()
    private val viewBinder: ConstraintButtonsBinding by bindingHolder
    @get:JvmName("getStatus\$main") // the name its Java callers use
    internal val status by lazy {
        requireArguments().getSerializable(
            "StatusKey"
        ) as Status
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = bindingHolder.bind(ConstraintButtonsBinding.inflate(inflater, container, false), this, null)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adjustedTitle = SpannableString(
            when (status) {
                Status.Success -> requireContext().getString(R.string.cal_success_title)
                Status.Failure -> requireContext().getString(R.string.cal_failure_title)
            }
        )
        // The span covers the whole title, indenting every line by 16 dp.
        adjustedTitle.setSpan(
            LeadingMarginSpan.Standard(UnitConversions.dpToPx(16, requireContext()), 0),
            0, adjustedTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The cast requires the host to be TsbCalibrationActivity.
        val calibrationActivity = activity as TsbCalibrationActivity
        calibrationActivity.title = adjustedTitle
        viewBinder.composeView.setContent { DiveTheme { TsbCalibrationStatusView(status) } }
        // The first button's label and action depend on status; the second asks to leave.
        viewBinder.firstButton.text = when (status) {
            Status.Success -> requireContext().getString(R.string.tsb_cal_reset_btn)
            Status.Failure -> requireContext().getString(R.string.tsb_cal_retry)
        }
        viewBinder.firstButton.setOnClickListener(TsbCalibrationClickListener(this, 0))
        // The second button is shown only on Failure.
        viewBinder.secondButton.setVisible(status != Status.Success)
        // Missing arguments count as not exitable, and then the default label is kept.
        if (arguments?.getBoolean("exitableKey") == true) {
            viewBinder.secondButton.text = getString(R.string.system_not_now_action)
        }
        viewBinder.secondButton.setOnClickListener(TsbCalibrationClickListener(this, 1))
    }

    enum class Status {
        Success,
        Failure
    }
}
