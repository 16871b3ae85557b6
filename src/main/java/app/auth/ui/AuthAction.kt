package app.auth.ui

/**
 * The sign-in screens that AuthenticationActivity shows, one fragment each; the name is the
 * fragment's tag. Switches over the ordinal (DispatchRunnable) pick the fragment, so the order is
 * fixed: continue-as, welcome, terms of use, web sign-in, web create-account, China privacy
 * consent.
 */
enum class AuthAction {
    CONTINUE_AS,
    WELCOME,
    TERMS_OF_USE,
    SIGN_IN,
    CREATE_ACCOUNT,
    CHINA_PRIVACY_CONSENT
}
