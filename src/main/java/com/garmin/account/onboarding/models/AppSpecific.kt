package com.garmin.account.onboarding.models

import kotlinx.parcelize.Parcelize

/**
 * Category of the app's own setting steps, of any value type; each answer is saved under the
 * step's key.
 */
@Parcelize
class AppSpecific(
    val steps: List<BaseSettingStep<*>>
) : OnboardingStepCategory()
