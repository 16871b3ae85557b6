package com.garmin.account.onboarding.models

import kotlinx.parcelize.Parcelize

/**
 * Category for the sleep and do-not-disturb steps, which OnboardingViewModel loads for the
 * device once the settings are fetched.
 */
@Parcelize
class Sleep : OnboardingStepCategory()
