package app.onboarding4

/**
 * Implemented by the activity that hosts the onboarding step fragments
 * (OnboardingSettingsActivity); the step fragments require their context to be such a host.
 */
internal interface BannerClickListener
