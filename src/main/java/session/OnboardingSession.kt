package session

/**
 * Which home onboarding cards were already shown in this run of the app. The flags live only in
 * memory, so each card is tried at most once per process.
 */
object OnboardingSession {
    @JvmField
    var featureCardShown: Boolean = false

    @JvmField
    var activity2CardShown: Boolean = false

    @JvmField
    var ratingCardShown: Boolean = false
}
