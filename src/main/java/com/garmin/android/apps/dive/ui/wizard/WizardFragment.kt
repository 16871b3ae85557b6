package com.garmin.android.apps.dive.ui.wizard

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel.WizardDirection
import app.dive.util3.AppLogger
import kotlinx.coroutines.CancellationException

/**
 * A wizard screen with options that update a [WizardViewModel.WizardState]. Updates through [WizardViewModel] and subsequently notifies changes through a view model store owner reference.
 */
abstract class WizardFragment : Fragment() {

    private val parentCategory by lazy {
        // A fragment that is detached or hosted elsewhere raises IllegalStateException.
        (activity as? WizardActivity) ?: error("WizardFragment must be attached to WizardActivity")
    }

    private val viewModel: WizardViewModel by activityViewModels()
    /**
     * True once a directional update has been applied. It is saved with the instance state, so a
     * recreated fragment cannot leave its step a second time.
     */
    private var mHasLeftStep = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to false on first creation, when there is no saved state.
        mHasLeftStep = savedInstanceState?.getBoolean("mHasLeftStepKey") ?: false
    }

    override fun onStart() {
        super.onStart()
        val simpleName = this::class.java.simpleName
        AppLogger.d(simpleName, "Fragment Opened: $simpleName")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("mHasLeftStepKey", mHasLeftStep)
        super.onSaveInstanceState(outState)
    }

    /** Navigate back. */
    open fun navigateBack() {
        applyStepData(direction = WizardDirection.Backward)
    }

    /*
     * INTERNAL API
     */

    /**
     * Initializes the view model with configuration steps and categories.
     *
     * @param configuration a [WizardConfiguration] with a list of categories to manage.
     */
    internal fun setConfiguration(configuration: WizardConfiguration) {
        viewModel.apply {
            wizardState = configuration.state
            categories = configuration.categories

            // The first category in list order with a non-null step becomes current. If there is
            // none, null is posted.
            for (category in configuration.categories) {
                val step = category.step
                if (step == null) {
                    continue
                }

                currentCategory = category
                stepLiveData.postValue(step)
                // This may post null if the state already ends the flow. Only the latest value
                // posted before dispatch is delivered.
                updateCurrentStep()
                return
            }

            stepLiveData.postValue(null)
        }
    }

    /*
     * PRIVATE API
     */

    fun applyStepData(
        data: Map<String, Any?> = mapOf(),
        direction: WizardDirection? = null
    ) {
        // Updates with no direction may repeat. A Forward or Backward update is applied once per
        // fragment, and later ones are logged and dropped.
        with(direction) {
            if (this == null) {
                // Don't guard against multiple occurrences when direction isn't specified
            } else if (mHasLeftStep) {
                // Guard against leaving the step more than once.
                AppLogger.w("WizardFragment", "Cannot update wizard frag state more than once", null)
                return
            } else {
                mHasLeftStep = true
            }
        }

        viewModel.apply {
            // The view model acts as the back handler, and its onBack returns a state that ends
            // the whole flow.
            wizardState = currentCategory.updateState(
                state = wizardState,
                stepData = data,
                direction = direction,
                delegate = viewModel
            )
            updateCurrentStep()
        }
    }

    /** The name the step collectors use for [applyStepData]. */
    fun updateStateWithDefaults(
        data: Map<String, Any?> = mapOf(),
        direction: WizardDirection? = null
    ) = applyStepData(data, direction)

    /** Leaves this step forward with [data]. */
    fun nextStep(data: Map<String, Any?> = mapOf()) = applyStepData(data, WizardDirection.Forward)

    /** Leaves this step without data, as skipped. */
    fun onSkipThis() = applyStepData(direction = WizardDirection.Skip)

    /**
     * The argument that [read] takes from the arguments bundle. When there are no arguments or
     * [read] gives null, the step is skipped and the calling coroutine is cancelled.
     */
    fun <T : Any> skipIfMissingArg(read: (Bundle) -> T?): T {
        val value = arguments?.let(read)
        if (value == null) {
            onSkipThis()
            throw CancellationException("Missing argument, step skipped")
        }
        return value
    }

    companion object {
        /** Static form of [updateStateWithDefaults]; bit 0 of [mask] set means the default data. */
        @JvmStatic
        fun updateStateWithDefaults(fragment: WizardFragment, data: Map<String, Any?>?, direction: WizardDirection?, mask: Int) {
            fragment.applyStepData(if (mask and 1 != 0 || data == null) mapOf() else data, direction)
        }
    }
}
