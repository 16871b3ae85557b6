/*
 * Distinguishes two failure kinds: an HTTP error versus no network available.
 */
package com.garmin.account.onboarding.networking

enum class OnboardingNetworkError {
    HttpError,
    NetworkUnavailable
}
