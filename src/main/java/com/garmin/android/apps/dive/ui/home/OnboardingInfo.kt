package com.garmin.android.apps.dive.ui.home

import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.home.onboarding.DiveOnboardingType
import com.garmin.norvefen.models.OnboardingItem

/**
 * Onboarding state for the home screen: the onboarding type, its list and the device record.
 */
class OnboardingInfo(
    val type: DiveOnboardingType,
    val devices: List<OnboardingItem>?,
    val deviceRecord: DeviceRecord,
)
