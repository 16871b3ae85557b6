package com.garmin.account.onboarding.models

import kotlinx.parcelize.Parcelize

/**
 * Category for the height, weight, birth date and gender steps that OnboardingViewModel builds
 * from the user settings.
 */
@Parcelize
class Biometrics : OnboardingStepCategory()
