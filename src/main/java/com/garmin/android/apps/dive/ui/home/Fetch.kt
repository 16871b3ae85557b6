/*
 * Declares a fetch kind enum whose only constant is OnboardingCards.
 */
package com.garmin.android.apps.dive.ui.home

enum class Fetch {
    OnboardingCards,
}
