package app.consent.ui

/**
 * The action for a click on the Terms and Conditions or Privacy Policy.
 */
data class TermsAndPolicyClicked(
    val title: String,
    val url: String
) : ConsentAction()
