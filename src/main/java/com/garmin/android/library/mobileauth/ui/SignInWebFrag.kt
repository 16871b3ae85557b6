/*
 * Supplies the sign-in page of the web flow: a region-suffixed title, overlay and background flags
 * read from the config, and the embed URL the WebView loads.
 */
package com.garmin.android.library.mobileauth.ui

import app.auth3.Environment2
import app.util3.Utils2
import com.garmin.android.library.mobileauth.R
import java.net.URLEncoder

class SignInWebFrag : MobileAuthAbstractWebFrag() {
    override fun getTitleText(): CharSequence {
        val res = resources
        return app.util3.Utils2.withRegionSuffix(res, res.getString(R.string.SIGN_IN), environment)
    }

    override fun onBackgroundReady() {
        (activity as AuthenticationActivity).onBackPressed()
    }

    override fun hasOverlay(): Boolean = config.showCancelButton

    override fun useBackgroundImage(): Boolean = config.showLanguageSelector

    override fun buildPageUrl(): String {
        val pageUrl = "${ssoHost}/sso/embed?clientId=${clientIDLoggingOnly}&locale=${locale}" +
            "&gauthHost=${ssoHost}/sso&reauth=true&mobile=true&id=gauth-widget&embedWidget=true&createAccountShown=false&displayNameShown=false&showPassword=${forceConsent}" +
            "&mfaRequired=${showPrivacy}&cssUrl=${cssUrl}"
        val socialEnabled = if (environment != Environment2.CHINA && environment != Environment2.CHINA_TEST) "" else "&socialEnabled=false"
        var lockToEmail = ""
        if (multiUserMode?.signInLockToEmailAddress != null) {
            lockToEmail = "&lockToEmailAddress=" + URLEncoder.encode(multiUserMode!!.signInLockToEmailAddress, "UTF-8")
        }
        return pageUrl + socialEnabled + lockToEmail + consentParams
    }
}
