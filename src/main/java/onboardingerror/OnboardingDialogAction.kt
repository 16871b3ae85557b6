package onboardingerror

/**
 * The answer to the onboarding error dialog: [Retry] runs the recovery that fits the error, the
 * others end onboarding.
 */
enum class OnboardingDialogAction {
    Retry,
    Cancel,
    Dismiss
}
