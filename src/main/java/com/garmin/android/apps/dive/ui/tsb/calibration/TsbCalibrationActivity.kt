/*
 * Runs a six-step calibration flow for a unit read from the launching intent, showing one fragment
 * per step in a single frame layout. The shared view model's stepFlow holds the current step.
 * advanceStep and onBackPressed move that step forward or back. While the activity is resumed,
 * each stepLiveData change calls showStepFragment, which swaps the fragment, the up arrow and the
 * title. Errors on errorLiveData are toasted and force the Failure step. The exitable intent flag
 * decides whether leaving simply finishes or routes to the TSB home screen through navigateToHome.
 */
package com.garmin.android.apps.dive.ui.tsb.calibration

import tsb.calibration.saveTsbCoroutine
import dialogs.DialogFactory
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.BaseActivity
import connection.startConnection
import kotlinx.coroutines.launch
import app.auth4.LiveDataObserver
import java.text.NumberFormat
import app.tsb.TsbConnectionManager
import app.tsb.TsbNavigator

class TsbCalibrationActivity : BaseActivity() {

    /**
     * Read lazily from the "TsbKey" extra on first use, for example in advanceStep or
     * navigateToHome. Launching without that extra throws IllegalStateException at that point, not
     * in onCreate.
     */
    internal val tsb: Tsb by lazy {
        intent.getParcelableExtra<Tsb>("TsbKey") ?: throw IllegalStateException("Missing TSB for calibration.")
    }
    /**
     * Defaults to false when the extra is absent. Such hosts then exit through the confirmation
     * dialog or navigateToHome instead of a plain finish.
     */
    private val exitable by lazy { intent.getBooleanExtra("ExitableKey", false) }
    /**
     * Written only by showStepFragment, so it holds the step most recently shown, which may lag
     * stepFlow until the observer fires.
     */
    internal var currentStep: TsbCalibrationViewModel.TsbCalibrationStep? = null
    /**
     * Scoped to this activity, so step fragments that use ViewModelProvider(requireActivity()) get
     * the same instance and share step and error state. The instance also survives configuration
     * changes.
     */
    internal val viewModel by lazy { ViewModelProvider(this)[TsbCalibrationViewModel::class.java] }

    /**
     * Advances the user through calibration steps
     */
    fun advanceStep() {
        // The steps run Intro, CalibrateAtSite, ReadyToStart, Calibration, Success. Failure is
        // reached only through the error observer, and advancing from Success or Failure leaves
        // the flow.
        when (viewModel.stepFlow.value) {
            TsbCalibrationViewModel.TsbCalibrationStep.Intro -> {
                when {
                    // With no live connection to this unit, a connection is started instead and
                    // the step stays Intro, so the user has to press continue again.
                    TsbConnectionManager.isConnectedToUnit(tsb.unitId) -> {
                        viewModel.setStep(TsbCalibrationViewModel.TsbCalibrationStep.CalibrateAtSite)
                    }
                    else -> startConnection(this, tsb)
                }
            }
            TsbCalibrationViewModel.TsbCalibrationStep.CalibrateAtSite -> viewModel.setStep(
                TsbCalibrationViewModel.TsbCalibrationStep.ReadyToStart
            )
            TsbCalibrationViewModel.TsbCalibrationStep.ReadyToStart -> viewModel.setStep(
                TsbCalibrationViewModel.TsbCalibrationStep.Calibration
            )
            TsbCalibrationViewModel.TsbCalibrationStep.Calibration -> viewModel.setStep(
                TsbCalibrationViewModel.TsbCalibrationStep.Success
            )
            TsbCalibrationViewModel.TsbCalibrationStep.Success -> {
                // Launched on lifecycleScope, so it never runs after the activity is destroyed; it
                // saves the calibration time, then leaves.
                lifecycleScope.launch { saveTsbCoroutine(this@TsbCalibrationActivity) }
            }
            TsbCalibrationViewModel.TsbCalibrationStep.Failure -> {
                if (exitable) finish()
                else navigateToHome()
            }
        }
    }

    fun showStepFragment() {
        // Reads the current value directly. From onCreate this is Intro on a first launch, or the
        // step the view model kept across recreation.
        val step = viewModel.stepFlow.value
        currentStep = step
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val tag = step.name
        // A fragment already registered under the step name, such as one restored after
        // recreation, is reused instead of adding a duplicate. A new one is built only when none
        // is found.
        val fragment = supportFragmentManager.findFragmentByTag(tag) ?: run {
            val canExit = isExitable()
            when (step) {
                TsbCalibrationViewModel.TsbCalibrationStep.Intro -> TsbCalibrationIntroFragment().apply {
                    // Fragments get the flag under lowercase "exitableKey", a different key from
                    // the activity's own "ExitableKey" intent extra.
                    arguments = Bundle().apply { putBoolean("exitableKey", canExit) }
                }
                TsbCalibrationViewModel.TsbCalibrationStep.CalibrateAtSite -> TsbCalibrationCalibrateAtSiteFragment()
                TsbCalibrationViewModel.TsbCalibrationStep.ReadyToStart -> TsbCalibrationReadyToStartFragment()
                TsbCalibrationViewModel.TsbCalibrationStep.Calibration -> TsbCalibrationFragment()
                TsbCalibrationViewModel.TsbCalibrationStep.Success -> TsbCalibrationStatusFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("StatusKey", TsbCalibrationStatusFragment.Status.Success)
                        putBoolean("exitableKey", canExit)
                    }
                }
                TsbCalibrationViewModel.TsbCalibrationStep.Failure -> TsbCalibrationStatusFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("StatusKey", TsbCalibrationStatusFragment.Status.Failure)
                        putBoolean("exitableKey", canExit)
                    }
                }
            }
        }
        // replace removes the previous step's fragment. commitAllowingStateLoss lets a step change
        // go through even after state is saved, but such a transaction is not restored.
        fragmentTransaction.replace(R.id.calibrationFrameLayout, fragment, tag)
            .commitAllowingStateLoss()
        // The up arrow appears only on the three steps that onBackPressed can step back from. It
        // is hidden during Calibration and on the status screens.
        supportActionBar?.setDisplayHomeAsUpEnabled(
            step == TsbCalibrationViewModel.TsbCalibrationStep.Intro
                || step == TsbCalibrationViewModel.TsbCalibrationStep.CalibrateAtSite
                || step == TsbCalibrationViewModel.TsbCalibrationStep.ReadyToStart
        )
        // TsbCalibrationFragment and TsbCalibrationStatusFragment later replace this title with an
        // indented one in their onViewCreated.
        title = when (step) {
            TsbCalibrationViewModel.TsbCalibrationStep.Calibration -> getString(R.string.tsb_calibration_loading_header)
            else -> getString(R.string.tsb_calibrate_action, "Descent S1")
        }
    }

    fun isExitable(): Boolean {
        return exitable
    }

    /**
     * Exitable hosts finish at once. Others must confirm, which leads to the TSB home screen (as
     * the failure step does); Cancel just dismisses the dialog.
     */
    fun confirmExit() {
        if (isExitable()) finish()
        else DialogFactory.createBuilder(this).apply {
            setTitle(
                context.getString(R.string.exit_tsb_calibration_alert_title)
            )
            setMessage(
                context.getString(R.string.exit_tsb_calibration_alert_message, "Descent S1")
            )
            setCancelable(true)
            setNegativeButton(R.string.cancel, null)
            setPositiveButton(R.string.exit_tsb_calibration_alert_positive_button) { _, _ ->
                navigateToHome()
            }
        }.show()
    }

    /**
     * Passes the deep-link flag on to the home intent and resets startupDone. It then finishes, so
     * the calibration screen is not left on the back stack.
     */
    fun navigateToHome() {
        val tsbIntent = TsbNavigator.createTsbIntent(
            this, tsb,
            intent.getBooleanExtra("IsDeepLinkKey", false)
        )
        startActivity(tsbIntent)
        TsbNavigator.startupDone = false
        finish()
    }

    /**
     * For the first three steps, back reverses advanceStep one step at a time.
     */
    override fun onBackPressed() {
        when (viewModel.stepFlow.value) {
            // Back on the first step resets startupDone, then lets the default handling close the
            // activity.
            TsbCalibrationViewModel.TsbCalibrationStep.Intro -> {
                TsbNavigator.startupDone = false

                super.onBackPressed()
            }
            TsbCalibrationViewModel.TsbCalibrationStep.CalibrateAtSite -> viewModel.setStep(
                TsbCalibrationViewModel.TsbCalibrationStep.Intro
            )
            TsbCalibrationViewModel.TsbCalibrationStep.ReadyToStart -> viewModel.setStep(
                TsbCalibrationViewModel.TsbCalibrationStep.CalibrateAtSite
            )
            // On a status screen, only exitable hosts respond to back. Other hosts must leave
            // through the fragment's buttons.
            TsbCalibrationViewModel.TsbCalibrationStep.Success,
            TsbCalibrationViewModel.TsbCalibrationStep.Failure -> {
                if (isExitable()) {
                    super.onBackPressed()
                }
            }
            // back is ignored while calibrating
            TsbCalibrationViewModel.TsbCalibrationStep.Calibration -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_calibration_tsb, ActionBarHomeType.Back)
        title = getString(R.string.tsb_calibrate_action, "Descent S1")
        // The first fragment is shown here because the step observer is registered only in
        // onResume.
        showStepFragment()
    }

    override fun onResume() {
        super.onResume()
        // Each change to the step, made through setStep, swaps in the matching fragment.
        LiveDataObserver.observeFresh(viewModel.stepLiveData, this) {
            showStepFragment()
        }
        // Moving to Failure also makes setStep set errorFlow back to null. That null emission is
        // skipped by the check below, so one error is toasted once.
        LiveDataObserver.observeFresh(viewModel.errorLiveData, this) {
            if (it != null) {
                Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
                viewModel.setStep(TsbCalibrationViewModel.TsbCalibrationStep.Failure)
            }
        }
    }

    /**
     * The numbered motions of the calibration. value is the 1-based number shown beside each
     * instruction.
     */
    enum class CalibrationSteps(
        val value: Int
    ) {
        TumbleUnitAway(1), RollUnitLeft(2), SpinUnitClockwise(3);

        /**
         * For example, RollUnitLeft fills the template with "2", formatted for the default locale,
         * and the roll-left instruction text.
         */
        fun getLabel(context: Context) = context.getString(
            R.string.calibration_fragment_instruction_template,
            NumberFormat.getIntegerInstance().format(value),
            when (this) {
                TumbleUnitAway -> context.getString(R.string.cal_step_tumble_unit_away)
                RollUnitLeft -> context.getString(R.string.cal_step_roll_unit_left)
                SpinUnitClockwise -> context.getString(R.string.cal_step_spin_unit_clockwise)
            }
        )

        companion object
    }
}
