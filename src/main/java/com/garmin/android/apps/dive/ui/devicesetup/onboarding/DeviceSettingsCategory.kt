/*
 * Runs a wizard category that loads a device's and user's settings, then shows only the profile
 * and sleep steps that are still needed and finally saves whatever changed. updateState dispatches
 * on the type of mCurrentStep. Each branch stores the step's output in an mSelected* field, then
 * moves to the next or previous OrderedStep whose shouldShow is true, building a fresh step object
 * with getStep. The values shown and saved come from getters that prefer a selected value over the
 * loaded one. Loading must finish first, because getStep(Save) reads the changed-settings getters,
 * and those throw while mLoadedSettings is null.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import com.garmin.account.onboarding.networking.dtos.DeviceSettingsDto
import com.garmin.account.onboarding.networking.dtos.UserSettingsDto
import com.garmin.account.onboarding.networking.dtos.UserSleep
import com.garmin.account.onboarding.networking.dtos.UserSleepWindowDTO
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.DeviceFamily
import com.garmin.android.apps.dive.devices.SupportedDevices
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepWindow
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepWindows
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.DeviceSleepCategory
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.SingleSleepFragment
import com.garmin.android.apps.dive.ui.wizard.CategoryStep
import com.garmin.android.apps.dive.ui.wizard.WizardBackHandler
import com.garmin.android.apps.dive.ui.wizard.WizardCategory
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import com.garmin.android.apps.dive.util.DayOfWeek
import kotlinx.parcelize.Parcelize
import org.joda.time.LocalTime
import app.sleep.schedule.LazyHolder
import app.sleep.schedule.SleepWindowUtils
import timeutil.toSecondsOfDay
import units.usesMetricSystem
import java.util.Calendar
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Parcelize
data class DeviceSettingsCategory(
        val device: DeviceRecord,
        // When true, the gender, height, weight and birthdate steps show even if those values are already set.
        val showAllOverride: Boolean = false,
        val areStepsSkippable: Boolean = when (SupportedDevices.findSupportedDevice(device.productNumber)?.family) {
            /**
             * Steps of a DiveComputer cannot be skipped.
             */
            DeviceFamily.DiveComputer -> false
            DeviceFamily.StandaloneDiveComputer, DeviceFamily.Sensor, DeviceFamily.Buoy -> true
            /**
             * A product number with no supported device also makes the steps unskippable.
             */
            null -> false
        },
        private var mLoadedSettings: LoadDeviceSettingsVM.LoadedSettings? = null,
        private var mSelectedGender: SelectedGender? = null,
        private var mSelectedHeight: Double? = null,
        private var mSelectedWeight: Double? = null,
        private var mSelectedBirthdate: String? = null,
        var mSelectedSleep: UserSleep? = null,
        var mSelectedSleepWindows: List<CustomSleepWindow>? = null,
        override var mCurrentStep: CategoryStep? = null
) : WizardCategory() {

    // A loaded measurementSystem decides by exact match: "metric" gives true and any other string
    // gives false. The locale is used only when that value is missing or nothing has loaded.
    private val isMetric get() = mLoadedSettings?.userSettings?.userData?.measurementSystem?.let { it == "metric" } ?: Locale.getDefault().usesMetricSystem()
    // A selected value wins over the loaded one. Skip never clears mSelectedHeight, so an earlier
    // entry or the loaded value carries through.
    private val height get() = mSelectedHeight ?: mLoadedSettings?.userSettings?.userData?.height
    // A selected list wins. Otherwise each loaded window with start, end and frequency all present
    // becomes a one-day CustomSleepWindow, and incomplete windows or frequencies not found in
    // LazyHolder.lazyBuilder.value are dropped before grouping. The result is null only when
    // nothing is selected and no window list was loaded; an empty list is possible.
    private val sleepWindows
        get() = mSelectedSleepWindows ?: mLoadedSettings?.userSettings?.userSleepWindows?.mapNotNull {
            val start = it.startSleepTimeSecondsFromMidnight
            val end = it.endSleepTimeSecondsFromMidnight
            val frequency = it.sleepWindowFrequency
            if (start != null && end != null && frequency != null) {
                // Seconds from midnight go to milliseconds, then to a LocalTime; for example 79200
                // s is 79,200,000 ms, which is 22:00.
                val sleepTime = LocalTime.fromMillisOfDay(start.toDuration(DurationUnit.SECONDS).inWholeMilliseconds)
                val wakeTime = LocalTime.fromMillisOfDay(end.toDuration(DurationUnit.SECONDS).inWholeMilliseconds)
                LazyHolder.lazyBuilder.value[frequency]?.let { day ->
                    CustomSleepWindow(
                            sleepTime,
                            wakeTime,
                            setOf(day)
                    )
                }
            } else {
                null
            }
        }?.let(SleepWindowUtils::groupSleepWindows)
    private val sleep get() = mSelectedSleep ?: mLoadedSettings?.userSettings?.userSleep
    private val weight get() = mSelectedWeight ?: mLoadedSettings?.userSettings?.userData?.weight
    private val birthdate get() = mSelectedBirthdate ?: mLoadedSettings?.userSettings?.userData?.birthDate
    // A SelectedGender wrapper wins even when its gender is null, so a Forward with no choice
    // clears the loaded gender. Otherwise the loaded string must equal "FEMALE" or "MALE" exactly,
    // and any other string gives null.
    private val gender: SelectGenderFragment.Gender?
        get() {
            val selectedGender = mSelectedGender
            return if (selectedGender != null) {
                selectedGender.gender
            } else {
                mLoadedSettings?.userSettings?.userData?.gender?.let { genderString ->
                    SelectGenderFragment.Gender.values().firstOrNull {
                        when (it) {
                            SelectGenderFragment.Gender.Female -> "FEMALE"
                            SelectGenderFragment.Gender.Male -> "MALE"
                        } == genderString
                    }
                }
            }
        }
    // This stays false until settings have loaded, which also disables the custom-window save
    // path.
    private val mSupportsCustomSleepSchedule get() = mLoadedSettings?.device?.dayOfWeekSleepWindowCapable ?: false
    // The null check comes first, so this never reaches the throwing getters before loading.
    private fun shouldSave() = mLoadedSettings != null && (changedDeviceSettings != null || changedUserSettings != null)

    // Throws if called before loading. A device without an id never gets a device update.
    private val changedDeviceSettings: DeviceSettingsDto?
        get() {
            val deviceSettings = checkNotNull(mLoadedSettings?.deviceSettings) { "Hasn't finished loading device settings." }
            if (deviceSettings.deviceId == null) return null
            // Device settings are sent only to set doNotDisturbEnabled. If it is already true the
            // copy equals the original and this returns null, so nothing is sent for the device.
            return deviceSettings.copy(doNotDisturbEnabled = true).takeUnless { it == deviceSettings }
        }

    // Copies userData with the merged current values. Untouched fields keep their loaded values,
    // so they add no difference.
    private val changedUserSettings: UserSettingsDto?
        get() {
            val userSettings = checkNotNull(mLoadedSettings?.userSettings) { "Hasn't finished loading user settings." }
            val userData = userSettings.userData
            val userData2 = userData.copy(
                    birthDate = birthdate,
                    height = height,
                    weight = weight,
                    gender = gender?.let {
                        when (it) {
                            SelectGenderFragment.Gender.Female -> "FEMALE"
                            SelectGenderFragment.Gender.Male -> "MALE"
                        }
                    })
            // Flattens the grouped windows back to one DTO per day, finding each day's key by
            // reverse lookup (null if absent); toSet drops duplicates. The set becomes null when
            // the device lacks custom schedules or no window remains.
            val customSleepWindows = sleepWindows?.flatMap { customSleepWindow ->
                customSleepWindow.days.map { day ->
                    UserSleepWindowDTO(
                            LazyHolder.lazyBuilder.value.entries.firstOrNull { entry -> entry.value == day }?.key,
                            customSleepWindow.sleep.toSecondsOfDay(),
                            customSleepWindow.wake.toSecondsOfDay()
                    )
                }
            }?.toSet()?.takeUnless { !mSupportsCustomSleepSchedule || it.isEmpty() }
            // With custom windows, userSleep is cleared and the windows replace the stored ones;
            // for example, Mon–Fri 22:00–06:00 yields five DTOs. Otherwise only userSleep is set
            // and userSleepWindows keeps its loaded value.
            val result = if (mSupportsCustomSleepSchedule && !customSleepWindows.isNullOrEmpty()) {
                userSettings.copy(userData = userData2, userSleep = null, userSleepWindows = customSleepWindows)
            } else {
                userSettings.copy(userData = userData2, userSleep = sleep)
            }
            // Data-class equality with the loaded settings yields null when nothing differs.
            return result.takeUnless { it == userSettings }
        }

    // The intro appears whenever any input step will.
    private fun shouldShowIntro() = shouldShowHeight() || shouldShowWeight() || shouldShowBirthdate() || shouldShowGender() || shouldShowSleep()

    // Without the override, a missing gender alone does not show this step; at least one of
    // height, weight or birthdate must also be missing.
    private fun shouldShowGender() = showAllOverride
            || ((shouldShowHeight() || shouldShowWeight() || shouldShowBirthdate())
            && mLoadedSettings?.userSettings?.userData?.gender == null)

    // Like the checks for weight and birthdate, this reads only loaded values, so entering a value
    // does not hide the step later in the same run.
    private fun shouldShowHeight() = showAllOverride || mLoadedSettings?.userSettings?.userData?.height == null

    private fun shouldShowWeight() = showAllOverride || mLoadedSettings?.userSettings?.userData?.weight == null

    private fun shouldShowBirthdate() = showAllOverride || mLoadedSettings?.userSettings?.userData?.birthDate == null

    // The listed products get the sleep step; the other listed products and unknown product
    // numbers do not.
    private fun shouldShowSleep(): Boolean = when (SupportedDevices.findSupportedDevice(device.productNumber)) {
        SupportedDevices.Mk1, SupportedDevices.Mk1APAC, SupportedDevices.Mk2i,
        SupportedDevices.Mk2iAPAC, SupportedDevices.Mk2s, SupportedDevices.Mk2sAPAC,
        SupportedDevices.G1, SupportedDevices.G1APAC, SupportedDevices.Nessie,
        SupportedDevices.NessieAPAC, SupportedDevices.Leviathan, SupportedDevices.LeviathanAPAC,
        SupportedDevices.Concha, SupportedDevices.Kemp, SupportedDevices.Perkins,
        SupportedDevices.Parker, SupportedDevices.Ginobili, SupportedDevices.Helios,
        SupportedDevices.Kenon, SupportedDevices.Allen, SupportedDevices.Nimoy -> true
        SupportedDevices.Spinner, SupportedDevices.S1, SupportedDevices.Tenrec,
        SupportedDevices.Cuttlefish, null -> false
    }

    // Declaration order is the wizard order; next and previous navigation works on ordinal.
    enum class OrderedStep { Load, Intro, Gender, Height, Weight, Birthdate, Sleep, Save }

    // Load is never shown, so Backward can never land on it, and Backward from the first shown
    // step goes to the outer delegate. Only Save depends on the user's current selections.
    private fun shouldShow(step: OrderedStep) = when (step) {
        OrderedStep.Load -> false
        OrderedStep.Intro -> shouldShowIntro()
        OrderedStep.Gender -> shouldShowGender()
        OrderedStep.Height -> shouldShowHeight()
        OrderedStep.Weight -> shouldShowWeight()
        OrderedStep.Birthdate -> shouldShowBirthdate()
        OrderedStep.Sleep -> shouldShowSleep()
        OrderedStep.Save -> shouldSave()
    }

    // For example, with gender, height and birthdate loaded, weight missing and a sleep-capable
    // product, the shown steps are Intro, Weight, Sleep and Save (if anything changed). Here
    // getNextStep(Intro) is Weight, getPreviousStep(Weight) is Intro, and getNextStep(Save) is
    // null.
    private fun getNextStep(step: OrderedStep) = OrderedStep.entries.drop(step.ordinal + 1).firstOrNull { shouldShow(it) }
    private fun getPreviousStep(step: OrderedStep) = OrderedStep.entries.take(step.ordinal).lastOrNull { shouldShow(it) }

    // Each call builds a new step seeded with current values, so revisiting a step shows what was
    // entered before.
    private fun getStep(step: OrderedStep) = when (step) {
        OrderedStep.Load -> error("Can't return to the loading step.")
        // The intro's list includes Save only if a change exists when the intro is built.
        OrderedStep.Intro -> DeviceSettingsIntroStep(OrderedStep.values().filter { shouldShow(it) }, areStepsSkippable)
        OrderedStep.Gender -> SelectGenderStep(gender, areStepsSkippable)
        OrderedStep.Height -> SelectHeightStep(height, gender, isMetric, areStepsSkippable)
        OrderedStep.Weight -> SelectWeightStep(weight, gender, isMetric, areStepsSkippable)
        // Without loaded settings the minimum age defaults to 16.
        OrderedStep.Birthdate -> SelectBirthdateStep(birthdate, mLoadedSettings?.minimumAge ?: 16, areStepsSkippable)
        // startsWithMultiSleep is true only when at least one window exists.
        OrderedStep.Sleep -> DeviceSleepCategory(sleep,
                SingleSleepFragment.DeviceInfo(device.displayName, mSupportsCustomSleepSchedule),
                sleepWindows?.isNotEmpty() ?: false, /* startsWithMultiSleep */
                CustomSleepWindows(when (mLoadedSettings?.userSettings?.userData?.firstDayOfWeek?.dayId) {
                    1 -> DayOfWeek.Saturday
                    2 -> DayOfWeek.Sunday
                    3 -> DayOfWeek.Monday
                    null -> DayOfWeek.Monday
                    else -> DayOfWeek.values().firstOrNull { it.javaCalendarDay == Calendar.getInstance().firstDayOfWeek } ?: DayOfWeek.Monday
                }, sleepWindows ?: emptyList()))
        // Either DTO may be null; the step is reached only when shouldSave found at least one of
        // them non-null.
        OrderedStep.Save -> SaveDeviceSettingsStep(changedUserSettings, changedDeviceSettings)
    }

    init {
        // Unless a current step is given (as when rebuilt from a parcel), starts at the load step.
        mCurrentStep = mCurrentStep ?: LoadDeviceSettingsStep(device.unitID)
    }

    // Steps back to the previous shown step. When there is none, mCurrentStep becomes null and the
    // outer delegate decides the resulting state.
    fun handleBack(step: OrderedStep, state: WizardViewModel.WizardState, delegate: WizardBackHandler): WizardViewModel.WizardState {
        mCurrentStep = getPreviousStep(step)?.let { getStep(it) }
        return if (mCurrentStep == null) delegate.onBack(state) else state
    }

    override fun updateState(state: WizardViewModel.WizardState, stepData: Map<String, Any?>,
                             direction: WizardViewModel.WizardDirection?, delegate: WizardBackHandler): WizardViewModel.WizardState {

        // Only the Backward case of handleBack and the nested sleep category can return a state
        // different from the incoming one; every other path returns the same state after moving
        // mCurrentStep.
        return when (val step = mCurrentStep) {
            is LoadDeviceSettingsStep -> {
                when (direction) {
                    // An update with no direction leaves the step where it is.
                    null -> Unit
                    WizardViewModel.WizardDirection.Forward, WizardViewModel.WizardDirection.Skip -> {
                        // A missing or wrongly typed loadedSettings ends the category with nothing
                        // saved.
                        val loadedSettings = stepData["loadedSettings"] as? LoadDeviceSettingsVM.LoadedSettings
                        if (loadedSettings != null) {
                            mLoadedSettings = loadedSettings
                            // If no step needs showing, this becomes null and the category ends.
                            mCurrentStep = getNextStep(OrderedStep.Load)?.let { getStep(it) }
                        } else {
                            mCurrentStep = null
                        }
                    }
                    WizardViewModel.WizardDirection.Backward -> return handleBack(OrderedStep.Load, state, delegate)
                }
                state
            }
            is DeviceSettingsIntroStep -> {
                when (direction) {
                    null -> Unit
                    WizardViewModel.WizardDirection.Forward, WizardViewModel.WizardDirection.Skip -> mCurrentStep = getNextStep(OrderedStep.Intro)?.let { getStep(it) }
                    WizardViewModel.WizardDirection.Backward -> return handleBack(OrderedStep.Intro, state, delegate)
                }
                state
            }
            is SelectGenderStep -> {
                when (direction) {
                    null -> Unit
                    WizardViewModel.WizardDirection.Forward -> {
                        // A missing or wrongly typed value still stores a SelectedGender wrapping
                        // null, which then overrides the loaded gender.
                        mSelectedGender = SelectedGender(stepData["selectedGender"] as? SelectGenderFragment.Gender)
                        mCurrentStep = getNextStep(OrderedStep.Gender)?.let { getStep(it) }
                    }
                    // Skip moves on like Forward but keeps no value from the step.
                    WizardViewModel.WizardDirection.Skip -> mCurrentStep = getNextStep(OrderedStep.Gender)?.let { getStep(it) }
                    WizardViewModel.WizardDirection.Backward -> {
                        // The entry is kept on Backward too, so going forward again shows it.
                        mSelectedGender = SelectedGender(stepData["selectedGender"] as? SelectGenderFragment.Gender)
                        return handleBack(OrderedStep.Gender, state, delegate)
                    }
                }
                state
            }
            is SelectHeightStep -> {
                when (direction) {
                    null -> Unit
                    WizardViewModel.WizardDirection.Forward -> {
                        // A missing or non-Double value stores null, which makes height fall back
                        // to the loaded value.
                        mSelectedHeight = stepData["selectedHeight"] as? Double
                        mCurrentStep = getNextStep(OrderedStep.Height)?.let { getStep(it) }
                    }
                    // Skip moves on like Forward but keeps no value from the step.
                    WizardViewModel.WizardDirection.Skip -> mCurrentStep = getNextStep(OrderedStep.Height)?.let { getStep(it) }
                    WizardViewModel.WizardDirection.Backward -> {
                        mSelectedHeight = stepData["selectedHeight"] as? Double
                        return handleBack(OrderedStep.Height, state, delegate)
                    }
                }
                state
            }
            is SelectWeightStep -> {
                when (direction) {
                    null -> Unit
                    WizardViewModel.WizardDirection.Forward -> {
                        // Same rule as height: a non-Double value falls back to the loaded weight.
                        mSelectedWeight = stepData["selectedWeight"] as? Double
                        mCurrentStep = getNextStep(OrderedStep.Weight)?.let { getStep(it) }
                    }
                    // Skip moves on like Forward but keeps no value from the step.
                    WizardViewModel.WizardDirection.Skip -> mCurrentStep = getNextStep(OrderedStep.Weight)?.let { getStep(it) }
                    WizardViewModel.WizardDirection.Backward -> {
                        mSelectedWeight = stepData["selectedWeight"] as? Double
                        return handleBack(OrderedStep.Weight, state, delegate)
                    }
                }
                state
            }
            is SelectBirthdateStep -> {
                when (direction) {
                    null -> Unit
                    WizardViewModel.WizardDirection.Forward -> {
                        // A non-String value stores null and falls back to the loaded birthdate.
                        mSelectedBirthdate = stepData["selectedBirthdate"] as? String
                        mCurrentStep = getNextStep(OrderedStep.Birthdate)?.let { getStep(it) }
                    }
                    // Skip moves on like Forward but keeps no value from the step.
                    WizardViewModel.WizardDirection.Skip -> mCurrentStep = getNextStep(OrderedStep.Birthdate)?.let { getStep(it) }
                    WizardViewModel.WizardDirection.Backward -> {
                        mSelectedBirthdate = stepData["selectedBirthdate"] as? String
                        return handleBack(OrderedStep.Birthdate, state, delegate)
                    }
                }
                state
            }
            is DeviceSleepCategory -> {
                // The nested sleep category runs its own inner steps and gets a back handler built
                // from this category, the sleep step and the outer delegate.
                val backHandler = DeviceSettingsSleepBackHandler(this@DeviceSettingsCategory, step, delegate)
                val newState = step.updateState(state, stepData, direction, backHandler)
                // A null inner step after Forward means the sleep category has finished, so its
                // results are copied. Skip never copies anything here.
                if (step.step == null && direction == WizardViewModel.WizardDirection.Forward) {
                    mSelectedSleep = step.singleSleep
                    mSelectedSleepWindows = step.windows
                    mCurrentStep = getNextStep(OrderedStep.Sleep)?.let { getStep(it) }
                }

                return newState
            }
            is SaveDeviceSettingsStep -> {
                when (direction) {
                    null -> Unit
                    // Forward or Skip on the save step ends the category.
                    WizardViewModel.WizardDirection.Forward, WizardViewModel.WizardDirection.Skip -> mCurrentStep = null
                    WizardViewModel.WizardDirection.Backward -> return handleBack(OrderedStep.Save, state, delegate)
                }
                state
            }
            // With no current step the state passes through; an unknown step type throws.
            null -> state
            else -> error("Unhandled device settings step $step")
        }
    }
}
