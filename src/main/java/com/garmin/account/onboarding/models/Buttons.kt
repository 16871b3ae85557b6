/*
 * Holds up to three onboarding buttons, and any of them may be null.
 */
package com.garmin.account.onboarding.models

import android.os.Parcelable

import com.garmin.account.onboarding.ui.OnboardingButton

import kotlinx.parcelize.Parcelize

@Parcelize
data class Buttons(
    val first: OnboardingButton?,
    val second: OnboardingButton?,
    val third: OnboardingButton?
) : Parcelable
