/*
 * Sealed parcelable root for onboarding step categories, such as ProfilePhoto.
 */
package com.garmin.account.onboarding.models

import android.os.Parcelable

sealed class OnboardingStepCategory : Parcelable
