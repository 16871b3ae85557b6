package app.consent.ui

/**
 * A parent action carrying a title and a URL string, both non-null.
 */
data class OpenTermsAndPolicy(
    val title:String,
    val url:String
):ConsentParentAction()
