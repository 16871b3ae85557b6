package com.garmin.android.apps.dive.ui.home.onboarding

import com.garmin.norvefen.models.OnboardingItemType

@Suppress("EnumEntryName")
enum class DiveOnboardingType {
    Intro,
    Wifi,
    Gear,
    GCM,
    CIQ,
    ;

    /**
     * Only GCM and Intro have items, the same two types NorveFenFragment accepts. Wifi,
     * Gear and CIQ give an empty list.
     */
    val itemTypes: List<OnboardingItemType>
        get() =
        when (this) {
            GCM ->
                listOf(
                    OnboardingItemType.GarminPay,
                    OnboardingItemType.Music,
                    OnboardingItemType.SolarIntensity,
                    OnboardingItemType.PulseOx,
                    OnboardingItemType.IncidentDetection,
                )
            Intro ->
                listOf(
                    OnboardingItemType.Wifi,
                    OnboardingItemType.DiveGear,
                    OnboardingItemType.GCM,
                    OnboardingItemType.CiqApps,
                )
            else -> emptyList()
        }

    companion object
}
