package app.util3

/** Listens for the user's acceptance of the privacy consent on the sign-in screen. */
fun interface PrivacyConsentListener {
    fun onConsentAccepted()
}
