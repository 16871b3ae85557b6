/*
 * A step category that carries only a set of buttons.
 */
package com.garmin.account.onboarding.models

import kotlinx.parcelize.Parcelize

@Parcelize
class DeviceCondition(val buttons: Buttons) : OnboardingStepCategory()
