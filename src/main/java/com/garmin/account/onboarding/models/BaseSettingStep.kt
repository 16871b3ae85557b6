/*
 * Base for one onboarding step: each supplies a key and a screen, and may take over the three
 * buttons by overriding the press handlers and customButtons.
 */
package com.garmin.account.onboarding.models

import android.os.Parcelable

import androidx.fragment.app.Fragment

import com.garmin.account.onboarding.ui.OnboardingViewModel

abstract class BaseSettingStep<T> : Parcelable {
    abstract val stepKey: String
    abstract val fragment: Fragment?

    open val customButtons: Buttons? get() = null
    /**
     * These defaults return false and do nothing else.
     */
    open fun handlePrimaryButtonPressed(onboardingViewModel: OnboardingViewModel): Boolean = false
    open fun handleSecondaryButtonPressed(onboardingViewModel: OnboardingViewModel): Boolean = false
    open fun handleTertiaryButtonPressed(onboardingViewModel: OnboardingViewModel): Boolean = false
}
