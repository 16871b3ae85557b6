/*
 * Turns a stored preference string back into a badge onboarding enum constant, matched by name.
 */
package com.garmin.android.apps.dive.ui.home

import app.preferences.PreferencesUtil

internal object BadgeOnboardingStore {
    /**
     * Yields null when nothing is stored or no constant's name matches the stored text.
     */
    fun readBadgeOnboardingType() =
        PreferencesUtil.getStringPreference("mBadgesOnboardingStateKey", false)
            ?.let { HomeFragment.BadgeOnboardingType.values().find { type -> type.name == it } }
}
