package com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep

import kotlinx.parcelize.Parcelize

import app.sleep.schedule.SleepWindowUtils

import com.garmin.account.onboarding.networking.dtos.UserSleep
import com.garmin.android.apps.dive.ui.wizard.CategoryStep
import com.garmin.android.apps.dive.ui.wizard.WizardBackHandler
import com.garmin.android.apps.dive.ui.wizard.WizardCategory
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel.WizardDirection
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel.WizardState

/**
 * Onboarding category for step setting up the user's sleep info to share with their device
 * @property mSingleSleep the represented sleep times for the single-value
 * @property mDeviceInfo the device info to represent when this category is going to be configured
 * to as well as defaults upon initialization
 * @property mWindows a holder for the list of custom and unsaved sleep windows and
 * unsaved, i.e. created, windows that have no assigned days
 */
@Parcelize
data class DeviceSleepCategory(
    private var mSingleSleep: UserSleep?,
    private val mDeviceInfo: SingleSleepFragment.DeviceInfo,
    private val mHasAlreadySetUpCustomWindows: Boolean,
    private var mWindows: CustomSleepWindows,
    override var mCurrentStep: CategoryStep? = null,
) : WizardCategory() {
    val singleSleep: UserSleep?
        get() = mSingleSleep

    val windows: List<CustomSleepWindow>
        get() = mWindows.windowList

    init {
        // Unless a current step is given, opens on the review step only when the device supports
        // custom schedules and windows already exist; every other case starts on the single sleep step.
        mCurrentStep = mCurrentStep ?: if (mDeviceInfo.supportsCustomSchedule && mWindows.windowList.isNotEmpty()) {
            ReviewSleepScheduleStep(
                windows = mWindows,
                confirmingExistingConfig = mHasAlreadySetUpCustomWindows,
            )
        } else {
            SingleSleepStep(
                existingSleep = mSingleSleep,
                deviceInfo = mDeviceInfo,
            )
        }
    }

    // Reopens the last saved window for editing, taking it out of the list, or falls back to the
    // single sleep step when no windows are left
    private val previousWindowStep: WizardStep
        get() = mWindows.windowList.lastOrNull()?.let { lastEditedWindow ->
            mWindows = mWindows.copy(windowList = mWindows.windowList.dropLast(1))
            // mWindows has already been shortened, so the reopened window is not also counted
            // among the existing windows.
            CustomSleepScheduleStep(
                otherWindows = mWindows,
                thisWindow = lastEditedWindow,
            )
        } ?: singleSleepStep

    /**
     * Reading this property has a side effect: every access empties mWindows, so only read it when
     * leaving the custom windows behind.
     */
    private val singleSleepStep: WizardStep
        get() {
            // A single timeframe replaces any custom sleep windows, so clear out what was set up
            mWindows = mWindows.copy(
                windowList = emptyList(),
            )

            return SingleSleepStep(
                existingSleep = mSingleSleep,
                deviceInfo = mDeviceInfo,
            )
        }

    /**
     * A null step (category dismissed) or any other step type throws, so this must not be called
     * after a step has set mCurrentStep to null.
     */
    override fun updateState(
        state: WizardState,
        stepData: Map<String, Any?>,
        direction: WizardDirection?,
        delegate: WizardBackHandler,
    ): WizardState = when (mCurrentStep) {
        is SingleSleepStep -> handleSingleSleepStep(
            state = state,
            stepData = stepData,
            direction = direction,
            delegate = delegate,
        )
        is CustomSleepScheduleStep -> handleCustomSleepStep(
            state = state,
            stepData = stepData,
            direction = direction,
        )
        is ReviewSleepScheduleStep -> handleSleepReviewStep(
            state = state,
            stepData = stepData,
            direction = direction,
            delegate = delegate,
        )
        else -> throw IllegalStateException("Unhandled device sleep step $mCurrentStep")
    }

    private fun handleSingleSleepStep(
        state: WizardState,
        stepData: Map<String, Any?>,
        direction: WizardDirection?,
        delegate: WizardBackHandler,
    ) = when (direction) {
        WizardDirection.Forward -> {
            val updatedSleep = stepData["configuredSleep"] as? UserSleep
            // A missing flag counts as false, but a non-null value that is not a Boolean throws.
            val shouldSetupCustomSleepForDay = stepData["mShouldCustomizeKey"] as Boolean? ?: false

            // A missing or wrongly typed sleep keeps the earlier mSingleSleep rather than clearing
            // it.
            updatedSleep?.let {
                mSingleSleep = it
            }
            mCurrentStep = if (shouldSetupCustomSleepForDay) {
                // The first custom window takes the single sleep times; either time may be null
                // when no single sleep is set.
                CustomSleepScheduleStep(
                    otherWindows = mWindows,
                    thisWindow = SleepWindowUtils.createSleepWindow(
                        startTimeSeconds = mSingleSleep?.sleepTime,
                        endTimeSeconds = mSingleSleep?.wakeTime,
                    ),
                )
            } else {
                null // leave category as dismissed
            }
            state
        }

        // Unlike Forward, a missing or wrongly typed value here sets mSingleSleep to null.
        WizardDirection.Backward -> {
            // On back, pull out updated just without opening the next step
            mSingleSleep = stepData["configuredSleep"] as? UserSleep
            delegate.onBack(state)
        }

        else -> state
    }

    private fun handleCustomSleepStep(
        state: WizardState,
        stepData: Map<String, Any?>,
        direction: WizardDirection?,
    ) = when (direction) {
        WizardDirection.Forward -> {
            // Throws if the window is missing or of another type.
            val unsavedWindow = stepData["mThisWindowKey"] as CustomSleepWindow

            mWindows = mWindows.addWindow(unsavedWindow)

            // Show the review step once all the days are set. If there are still days without a
            // window, keep that page open with the times carried over
            mCurrentStep = if (mWindows.unsetDays.isEmpty()) {
                ReviewSleepScheduleStep(
                    windows = mWindows,
                    confirmingExistingConfig = mHasAlreadySetUpCustomWindows,
                )
            } else {
                CustomSleepScheduleStep(
                    otherWindows = mWindows,
                    thisWindow = unsavedWindow.copy(
                        days = emptySet(),
                    ),
                )
            }
            state
        }

        WizardDirection.Backward -> {
            // Each Back removes the last saved window and reopens it. Once the list is empty, it
            // falls back to singleSleepStep, which also clears mWindows.
            mCurrentStep = previousWindowStep

            state
        }

        else -> state
    }

    private fun handleSleepReviewStep(
        state: WizardState,
        stepData: Map<String, Any?>,
        direction: WizardDirection?,
        delegate: WizardBackHandler,
    ) = when (direction) {
        WizardDirection.Forward -> {
            // Replaces the whole holder with the review step's result. Throws if it is missing.
            mWindows = stepData["mSleepWindowsKey"] as CustomSleepWindows

            // Open a new window in edit mode if any days are unassigned, otherwise leave the
            // category as done
            mCurrentStep = if (mWindows.unsetDays.isEmpty()) {
                null // leave category as dismissed
            } else {
                // A new window copies the last window's times with no days, or uses the single
                // sleep times when there are no windows.
                CustomSleepScheduleStep(
                    otherWindows = mWindows,
                    thisWindow = mWindows.windowList.lastOrNull()
                        ?.copy(
                            days = emptySet(),
                        ) ?: SleepWindowUtils.createSleepWindow(mSingleSleep?.sleepTime, mSingleSleep?.wakeTime),
                )
            }
            state
        }

        WizardDirection.Backward -> {
            // With custom windows already set up, hand back to the delegate; otherwise return to
            // the single sleep step
            if (mHasAlreadySetUpCustomWindows) {
                delegate.onBack(state)
            } else {
                mCurrentStep = singleSleepStep

                state
            }
        }

        else -> state
    }
}
