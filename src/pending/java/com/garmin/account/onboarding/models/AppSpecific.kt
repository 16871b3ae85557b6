package com.garmin.account.onboarding.models

import kotlinx.parcelize.Parcelize

/**
 * Category whose steps are all typed Unit, so they carry no typed setting value.
 */
@Parcelize
class AppSpecific(
    val steps: List<BaseSettingStep<Unit>>
) : OnboardingStepCategory()
