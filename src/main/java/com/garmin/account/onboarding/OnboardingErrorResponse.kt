/*
 * Enumerates three reactions to an error: retry, do nothing, or exit.
 */
package com.garmin.account.onboarding

enum class OnboardingErrorResponse {
    Retry,
    Nothing,
    Exit
}
