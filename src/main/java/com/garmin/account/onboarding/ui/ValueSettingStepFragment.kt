/*
 * Runs one onboarding step that asks the user for a single value (duration, length, weight, date,
 * time of day or integer) and keeps it in the activity-scoped OnboardingViewModel under the step's
 * key. onViewCreated reads the step from the arguments, picks a starting value (an existing
 * answer, then a height or weight default based on the stored gender, then the step's own
 * default), and shows it through the action button, a free-form number field, or separate hours
 * and minutes fields. Typed edits reach afterTextChanged, which parses them and writes them back
 * through commitValue. That also refreshes mCurrentValue and the description text, so the shown
 * value, description and stored answer stay in step.
 */
package com.garmin.account.onboarding.ui

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieDrawable
import com.garmin.account.onboarding.models.ValueSettingStep
import databinding.OnboardingStepValueSettingFragmentBinding
import java.io.Serializable
import java.text.DecimalFormat
import org.joda.time.DateTime
import org.joda.time.Duration
import com.garmin.account.onboarding.models.ValueSettingsControlType
import app.lifecycle3.UnitConversions
import views.setVisible

/**
 * Step screen that also acts as the TextWatcher for all three of its text fields.
 */
class ValueSettingStepFragment<T> : Fragment(), TextWatcher {

    /**
     * View binding: set in onCreateView and cleared in onDestroyView, so the getters below return
     * null outside the view's lifetime.
     */
    private var binding: OnboardingStepValueSettingFragmentBinding? = null
    lateinit var mSettingsStep: ValueSettingStep<Any>
    lateinit var mOnboardingViewModel: OnboardingViewModel
    lateinit var mMeasurementSystem: String
    /**
     * Latest value set by updateDescription. It must be assigned before typedValue, formatHours or
     * formatMinutes read it, or the lateinit access throws.
     */
    lateinit var mCurrentValue: Any
    /**
     * Casts the current value to the type each control stores; a value of another type throws
     * ClassCastException. Date and time-of-day values are given as their string form.
     */
    val typedValue: Serializable
        get() = when (mSettingsStep.config.controlType) {
            ValueSettingsControlType.DurationOption -> mCurrentValue as Int
            ValueSettingsControlType.LengthOption -> mCurrentValue as Double
            ValueSettingsControlType.WeightOption -> mCurrentValue as Double
            ValueSettingsControlType.DateOption -> mCurrentValue.toString()
            ValueSettingsControlType.BinaryOption -> Throwable()
            ValueSettingsControlType.IntegerOption -> mCurrentValue as Int
            ValueSettingsControlType.IntegerFreeFormOption -> mCurrentValue as Int
            ValueSettingsControlType.DurationFreeFormOption -> mCurrentValue as Int
            ValueSettingsControlType.TimeOfDayOption -> mCurrentValue.toString()
        }

    private val hoursField: EditText?
        get() = binding?.hoursEditText

    private val minutesField: EditText?
        get() = binding?.minutesEditText

    /**
     * Refreshes the description and stores the value as the step's answer in the shared view
     * model.
     */
    internal fun commitValue(value: Any?) {
        updateDescription(value)
        mOnboardingViewModel.stepAnswers[mSettingsStep.key] = value as Any
    }

    /**
     * Records the value as current and shows the step's description for it, hiding the description
     * view when the text is null or blank.
     */
    private fun updateDescription(value: Any?) {
        mCurrentValue = value as Any
        context?.let {
            val descriptionText = mSettingsStep.getDescriptionText(it, mCurrentValue)
            binding?.descriptionView?.let { textView ->
                textView.text = descriptionText
                textView.setVisible(!descriptionText.isNullOrBlank())
            }
        }
    }

    /**
     * Dispatches by focused field: the single value field is parsed and committed; the hours and
     * minutes fields are handled only for DurationFreeFormOption. The !! calls assume the view
     * exists.
     */
    override fun afterTextChanged(editable: Editable?) {
        when {
            binding!!.valueEditText.hasFocus() -> applyText(editable?.toString(), true)
            hoursField!!.hasFocus() || minutesField!!.hasFocus() -> {
                when (mSettingsStep.config.controlType) {
                    ValueSettingsControlType.DurationFreeFormOption -> {
                        // Empty text counts as 0; text that is not a valid Int, such as an
                        // overflowing number, gives null.
                        val input = if (editable.isNullOrEmpty()) 0 else editable.toString().toIntOrNull()
                        // Current total in seconds; the field that is not being edited keeps its
                        // part of this total.
                        val totalSeconds = mCurrentValue as? Int ?: 0
                        val duration = Duration(totalSeconds * 1000L)
                        var hours = 0
                        val minutes: Int
                        if (hoursField!!.hasFocus()) {
                            // Non-numeric input clears the field. The setText call re-enters this
                            // method with empty text, which then commits 0 hours.
                            if (input == null) {
                                hoursField!!.setText("")
                                return
                            }

                            // Above 10000 hours the last typed character is dropped and the cursor
                            // is moved to the end. The shortened text comes back through this
                            // method and is committed then.
                            if (input > 10000 && editable != null) {
                                hoursField!!.setText(
                                    editable.subSequence(0, editable.length - 1).toString()
                                )
                                hoursField!!.setSelection(hoursField!!.length())
                                return
                            }

                            // Example: total 5400 s (90 min) and "3" typed as hours keeps minutes
                            // at 90 % 60 = 30.
                            hours = input
                            minutes = (duration.standardMinutes % 60).toInt()
                        } else if (minutesField!!.hasFocus()) {
                            if (input == null) {
                                minutesField!!.setText("")
                                return
                            }

                            // Minutes are limited to 0..59 the same way, by removing the last
                            // typed character.
                            if (input > 59 && editable != null) {
                                minutesField!!.setText(
                                    editable.subSequence(0, editable.length - 1).toString()
                                )
                                minutesField!!.setSelection(minutesField!!.length())
                                return
                            }

                            // Example: total 5400 s and "15" typed as minutes keeps hours at 1,
                            // giving 15*60 + 3600 = 4500 s.
                            hours = duration.standardHours.toInt()
                            minutes = input
                        } else {
                            minutes = 0
                        }
                        // Example from the hours case: 30*60 + 3*3600 = 12600 s is committed.
                        val seconds = minutes * 60 + hours * 60 * 60
                        commitValue(seconds)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Parses non-blank text through the step, falling back to the step default when the text is
     * blank or null. It commits the result only when asked; otherwise it just redraws the
     * description for the current value and leaves the parsed value unused.
     */
    private fun applyText(text: String?, commit: Boolean) {
        val newValue = text?.takeIf(String::isNotBlank)?.let(this@ValueSettingStepFragment.mSettingsStep::getValueFromText)
                ?: this@ValueSettingStepFragment.mSettingsStep.defaultValue

        if (commit) {
            this@ValueSettingStepFragment.commitValue(newValue)
        } else {
            updateDescription(mCurrentValue)
        }
    }

    /**
     * Returns display text for a value after first passing it through applyText, so a committing
     * call also stores it. Values that do not fit a branch are formatted again using the step
     * default.
     */
    fun formatValue(rawValue: Any?, commit: Boolean): String {
        // make sure our value is committed to the VM
        applyText(rawValue.toString(), commit)
        return when (mSettingsStep.config.controlType) {
            ValueSettingsControlType.DurationOption -> {
                // Example: 5400 s gives hours 1 and minutes 30, so the one-hour string is used
                // with 30. Zero or negative seconds show 0 hours 0 minutes.
                val age = (rawValue as? Int)?.toLong()
                if (age != null) {
                    if (age > 0L) {
                        val duration = Duration(age * 1000)
                        val hours = duration.standardHours
                        val minutes = duration.standardMinutes % 60

                        return if (hours == 1L) {
                            requireContext().getString(R.string.date_duration_1_hour_min).format(minutes)
                        } else {
                            requireContext().getString(R.string.date_duration_x_hour_min).format(hours, minutes)
                        }
                    }
                    return requireContext().getString(R.string.date_duration_x_hour_min).format(0, 0)
                }
                formatValue(mSettingsStep.defaultValue, commit)
            }
            // Metric shows the stored number as centimetres. Otherwise it is split into feet and
            // inches, falling back to the default when the conversion gives null.
            ValueSettingsControlType.LengthOption -> if (mOnboardingViewModel.isMetricSystem()) {
                "${DecimalFormat("0.#").format(rawValue)} ${getString(R.string.common_unit_cm)}"
            } else {
                val (feet, inches) = UnitConversions.toFeetAndInches(rawValue as Double)
                        ?: return formatValue(mSettingsStep.defaultValue, commit)
                "$feet ${getString(R.string.common_unit_feet)} $inches ${getString(R.string.common_unit_inches)}"
            }
            // Weight is stored in kilograms; the statute display multiplies by poundsPerKilogram
            // and keeps at most one decimal.
            ValueSettingsControlType.WeightOption -> if (mOnboardingViewModel.isMetricSystem()) {
                "${DecimalFormat("0.#").format(rawValue)} ${getString(R.string.common_unit_kg)}"
            } else {
                "${DecimalFormat("0.#").format((rawValue as Double) * UnitConversions.poundsPerKilogram)} ${getString(R.string.common_unit_lb)}"
            }
            ValueSettingsControlType.DateOption -> {
                // Parses the value's string form as a Joda DateTime and shows it as month
                // abbreviation, day and year.
                DateTime.parse(rawValue.toString()).toString("MMM dd, yyyy")
            }
            ValueSettingsControlType.TimeOfDayOption -> {
                // Only a DateTime value is formatted; anything else shows an empty string.
                return (rawValue as? DateTime)?.toString("h:mm a") ?: ""
            }
            ValueSettingsControlType.IntegerOption,
            ValueSettingsControlType.IntegerFreeFormOption -> rawValue.toString()
            else -> formatValue(mSettingsStep.defaultValue, commit)
        }

    }

    /**
     * Commits the seconds value and returns its whole-hour part as text; for example, 5400 gives
     * 1. A null value uses the step default.
     */
    private fun formatHours(value: Any?): String {
        return if (value == null) {
            formatHours(mSettingsStep.defaultValue)
        } else {
            commitValue(value)
            return when (mSettingsStep.config.controlType) {
                ValueSettingsControlType.DurationFreeFormOption -> {
                    val hours = Duration(value.toString().toLong() * 1000).standardHours
                    requireContext().getString(R.string.date_duration_x_hours).format(hours)
                }
                else -> formatHours(mSettingsStep.defaultValue)
            }
        }
    }

    /**
     * Commits the seconds value and returns the minutes left over after whole hours; for example,
     * 5400 gives 30.
     */
    private fun formatMinutes(value: Any?): String {
        return if (value == null) {
            formatHours(mSettingsStep.defaultValue)
        } else {
            commitValue(value)
            return when (mSettingsStep.config.controlType) {
                ValueSettingsControlType.DurationFreeFormOption -> {
                    val minutes = Duration(value.toString().toLong() * 1000).standardMinutes % 60
                    requireContext().getString(R.string.date_duration_x_minutes).format(minutes)

                }
                else -> formatHours(mSettingsStep.defaultValue)
            }
        }
    }


    /**
     * Inflates the binding without a parent; the layout is filled in later by onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OnboardingStepValueSettingFragmentBinding
                .inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The step must be passed as a parcelable under "ValueStepKey"; without it, view creation
        // throws.
        mSettingsStep = arguments?.getParcelable("ValueStepKey") ?: throw Exception("No ValueSettingStep passed into fragment.")
        // Scoped to the activity, so stepAnswers are shared with the other onboarding steps.
        mOnboardingViewModel = ViewModelProvider(requireActivity())[OnboardingViewModel::class.java]
        mMeasurementSystem = if (mOnboardingViewModel.isMetricSystem()) {
            "metric"
        } else {
            "statute_us"
        }

        binding!!.apply {
            titleView.text = mSettingsStep.config.headerText

            // Set the animation
            var ic = mSettingsStep.config.imageResId
            // Earlier answer to the gender step, used to pick the animation and the defaults.
            val gender = mOnboardingViewModel.stepAnswers["gender"]

            val default: Any? = when (mSettingsStep.key) {
                "height" -> {
                    // The animation choice compares with "male" exactly, while the defaults below
                    // compare with "FEMALE" ignoring case.
                    ic = if (gender == "male") R.raw.onboarding_height_male else R.raw.onboarding_height_female
                    val isFemale = gender as? String
                    val systems = mOnboardingViewModel.isMetricSystem()
                    val defaultHeight = isFemale.equals("FEMALE", ignoreCase = true)
                    val averageUsHeight = (if (defaultHeight) 64f else 69f)
                    // The metric branch uses fixed centimetre defaults; the statute branch
                    // converts an average US height in inches to centimetres, since heights are
                    // stored in centimetres.
                    if (systems) {
                        if (defaultHeight) 162.0 else 175.0
                    } else {
                        // if not, return the in theory US default
                        (averageUsHeight * UnitConversions.centimetersPerInch).toDouble()
                    }
                }
                "weight" -> {
                    val isFemale = gender as? String
                    val systems = mOnboardingViewModel.isMetricSystem()
                    val defaultWeight = isFemale.equals("FEMALE", ignoreCase = true)
                    val averageUsWeight = if (defaultWeight) 165 else 195

                    // The metric branch uses fixed kilogram defaults; the statute branch converts
                    // an average US weight in pounds to kilograms.
                    if (systems) {
                        if (defaultWeight) 75.0 else 88.0
                    } else {
                        // if not, return the in theory US default
                        averageUsWeight / UnitConversions.poundsPerKilogram
                    }
                }
                else -> null
            }

            animationView.setAnimation(ic)

            // Without looping the animation plays once; looping sets an infinite repeat count.
            if (mSettingsStep.config.loopAnimation) {
                animationView.repeatCount = LottieDrawable.INFINITE
            }
            animationView.playAnimation()

            // Sets mCurrentValue before the bindings below read it. An existing answer wins over
            // the key default, which wins over the step default.
            updateDescription(mOnboardingViewModel.stepAnswers[mSettingsStep.key] ?: default ?: mSettingsStep.defaultValue)

            // Bind view to control type
            when (mSettingsStep.config.controlType) {
                // Fills both fields from the current seconds. formatHours and formatMinutes also
                // commit that value, and the single-value layout is hidden.
                ValueSettingsControlType.DurationFreeFormOption -> {
                    hoursEditText.setInputType(InputType.TYPE_CLASS_NUMBER)
                    hoursEditText.setText(formatHours(mCurrentValue))
                    minutesEditText.setInputType(InputType.TYPE_CLASS_NUMBER)
                    minutesEditText.setText(formatMinutes(mCurrentValue))
                    firstLayout.setVisible(false)
                }
                ValueSettingsControlType.IntegerFreeFormOption -> {
                    // With commit false, the initial text only refreshes the description and is
                    // not stored yet.
                    valueEditText.setText(formatValue(mCurrentValue, false))
                    valueEditText.setInputType(InputType.TYPE_CLASS_NUMBER)
                    actionButton.setVisible(false)
                    secondLayout.setVisible(false)
                }
                else -> {
                    // Picker-style controls show the formatted value on the button and hide both
                    // text inputs.
                    actionButton.text = formatValue(mCurrentValue, false)
                    valueEditText.setVisible(false)
                    secondLayout.setVisible(false)
                }
            }

            actionButton.setOnClickListener {
                OnboardingInputNavigationDialog.show(this@ValueSettingStepFragment, actionButton)
            }

            // Watchers are added after the initial setText calls, so filling the fields does not
            // run afterTextChanged.
            valueEditText.addTextChangedListener(this@ValueSettingStepFragment)
            hoursEditText.addTextChangedListener(this@ValueSettingStepFragment)
            minutesEditText.addTextChangedListener(this@ValueSettingStepFragment)

            // Each touch listener opens the input dialog and returns false, so the field still
            // receives the touch.
            valueEditText.setOnTouchListener { _, _ ->
                OnboardingInputNavigationDialog.show(this@ValueSettingStepFragment, valueEditText)
                false
            }

            hoursEditText.setOnTouchListener { _, _ ->
                OnboardingInputNavigationDialog.show(this@ValueSettingStepFragment, hoursEditText, minutesEditText)
                false
            }

            minutesEditText.setOnTouchListener { _, _ ->
                OnboardingInputNavigationDialog.show(this@ValueSettingStepFragment, minutesEditText, hoursEditText)
                false
            }

            // Touching the background hides the keyboard without consuming the touch.
            view.setOnTouchListener { _, _ ->
                InputTools.hideKeyboard(this@ValueSettingStepFragment)
                false
            }
        }
    }
}
