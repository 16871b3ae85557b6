/*
 * Web fragment that opens the account-creation form of the embedded SSO widget. buildPageUrl
 * assembles the query string from the host, the locale and config flags. getTitleText adds the
 * region suffix for the current environment. onBackgroundReady hands control to the hosting
 * activity's back handling, and the overlay and background-image choices are read from config on
 * each call.
 */
package com.garmin.android.library.mobileauth.ui

import app.util3.Utils2.withRegionSuffix
import com.garmin.android.library.mobileauth.R

class CreateAcctWebFrag : MobileAuthAbstractWebFrag() {

    /**
     * With ssoHost H, the result starts "H/sso/embed?clientId=…", and gauthHost is H/sso, inserted
     * with its slashes as they are.
     */
    override fun buildPageUrl(): String {
        val globalOptInShown = config.globalOptInShown
        val showConnectLegalAge = config.showConnectLegalAge
        // Values are inserted as they are, with no URL encoding. consentParams is appended
        // directly after the last parameter.
        return "$ssoHost/sso/embed?clientId=$clientIDLoggingOnly" +
                "&locale=${locale}" +
                "&gauthHost=${ssoHost}/sso" +
                "&reauth=true" +
                "&mobile=true" +
                "&id=gauth-widget" +
                "&embedWidget=true" +
                "&openCreateAccount=true" +
                "&globalOptInShown=$globalOptInShown" +
                "&connectLegalTerms=true" +
                "&locationPromptShown=true" +
                "&showConnectLegalAge=$showConnectLegalAge" +
                "&showPassword=$forceConsent" +
                "&mfaRequired=$showPrivacy" +
                "&cssUrl=$cssUrl" +
                consentParams
    }

    override fun getTitleText(): CharSequence {
        return withRegionSuffix(resources, getString(R.string.mint_label_create_account), environment)
    }

    /**
     * Requires an AuthenticationActivity host; any other host, or none, makes the cast throw.
     */
    override fun onBackgroundReady() {
        (activity as AuthenticationActivity).onBackPressed()
    }

    override fun hasOverlay(): Boolean = config.showCancelButton

    override fun useBackgroundImage(): Boolean = config.showLanguageSelector
}
