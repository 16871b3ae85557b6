package onboardingerror

/** A failed step of the onboarding settings flow; its kind picks the recovery on retry. */
sealed class OnboardingError

/** Loading the settings failed; the retry loads them again with the activity's context. */
class ActivityOnboardingError : OnboardingError()

/** Saving the settings failed; the retry saves them again from the view model. */
class ViewModelOnboardingError : OnboardingError()
