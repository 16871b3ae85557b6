/*
 * Five onboarding feature kinds; their ordinals follow declaration order.
 */
package com.garmin.android.apps.dive.ui.profile.devices.onboarding

enum class OnboardingFeature {
    InitialSetup,
    DiveGear,
    InstallGCM,
    InstallCIQ,
    Wifi,
}
