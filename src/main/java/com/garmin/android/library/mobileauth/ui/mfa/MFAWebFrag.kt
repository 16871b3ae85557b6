/*
 * Hosts the MFA web page inside the flow activity. It builds the SSO login URL from the arguments
 * that MFAFlowActivity's showStep puts in its bundle, and it passes background-ready events back
 * to the activity as a back press. It must be attached to an MFAFlowActivity, since it casts its
 * activity to that type.
 */
package com.garmin.android.library.mobileauth.ui.mfa

import android.os.Bundle
import android.view.View
import com.garmin.android.library.mobileauth.ui.AbstractBaseActivity
import com.garmin.android.library.mobileauth.ui.MobileAuthAbstractWebFrag
import java.net.URLEncoder

class MFAWebFrag : MobileAuthAbstractWebFrag() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AbstractBaseActivity).scheduleStateUpdate()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun hasOverlay() = config.showCancelButton

    override fun useBackgroundImage() = config.showLanguageSelector

    override fun onBackgroundReady() {
        (activity as MFAFlowActivity).onBackPressed()
    }

    override fun buildPageUrl(): String {
        val baseUrl = ssoHost
        val loginToken = requireArguments().getString("loginToken")
        val permanent = requireArguments().getBoolean("permanentMFA")
        val serviceUrl = URLEncoder.encode(requireArguments().getString("service"), "UTF-8")
        val urlEncodedCssUrl = URLEncoder.encode(cssUrl, "UTF-8")
        val consentParams = this.consentParams

        return baseUrl +
            "/sso/login?logintoken=" + loginToken +
            "&performMFACheck=true" +
            "&permanentMFA=" + permanent +
            "&mobile=true" +
            "&locale=" + locale +
            "&clientId=" + clientIDLoggingOnly +
            "&service=" + serviceUrl +
            "&cssUrl=" + urlEncodedCssUrl +
            consentParams
    }

    override fun getTitleText(): CharSequence = ""
}
