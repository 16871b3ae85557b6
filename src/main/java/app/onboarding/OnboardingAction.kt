package app.onboarding

/**
 * What the user chose on a reminder for an onboarding item: ask again in a day, ask again in a
 * week, or never show it again.
 */
enum class OnboardingAction {
    DISMISS,
    REMIND_ME_LATER,
    DONT_SHOW,
}
