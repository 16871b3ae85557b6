/*
 * Shows the privacy consent screen: an agreement text built from string resources and three
 * buttons, each given a PrivacyConsentClickListener with its own index 0, 1 or 2. The config is
 * read in onAttach, so hasOverlay and useBackgroundImage need the fragment attached first. A ready
 * background forwards to the host activity's onBackPressed.
 */
package com.garmin.android.library.mobileauth.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util3.AuthenticationHelper
import app.auth3.MobileAuthConfig
import app.auth.ui.PrivacyConsentClickListener
import app.auth.ui.ScreenNameProvider

class ChinaPrivacyConsentFrag : MobileAuthBgBlurCapableFrag() {
    lateinit var mobileAuthConfig: MobileAuthConfig
    val privacyConsentLazy = lazy(ScreenNameProvider.CHINA_PRIVACY_CONSENT)

    override fun getTitleText(): CharSequence {
        return getText(R.string.privacy_consent_title)
    }

    /**
     * Assumes the host is an AuthenticationActivity; any other host throws ClassCastException.
     */
    override fun onBackgroundReady() {
        (activity as AuthenticationActivity).onBackPressed()
    }

    /**
     * The overlay follows showTermsLink, and the background image follows showSocialLogin from the
     * same config.
     */
    override fun hasOverlay(): Boolean {
        return mobileAuthConfig.showTermsLink
    }

    override fun useBackgroundImage(): Boolean {
        return mobileAuthConfig.showSocialLogin
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mobileAuthConfig = AuthenticationHelper.getConfig()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mobile_auth_china_privacy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.findViewById<View>(R.id.agreementText) as TextView)
            .setText(getString(R.string.msg_china_privacy_consent, getString(R.string.app_name), getString(R.string.agreement)))
        val agreeButton: View? = view.findViewById(R.id.agreeButton)
        // A button missing from the layout is skipped rather than failing.
        if (agreeButton != null) {
            agreeButton.setOnClickListener(PrivacyConsentClickListener(this, 0))
        }
        val disagreeButton: View? = view.findViewById(R.id.disagreeButton)
        if (disagreeButton != null) {
            disagreeButton.setOnClickListener(PrivacyConsentClickListener(this, 1))
        }
        val viewPrivacyConsent: View? = view.findViewById(R.id.viewPrivacyConsent)
        if (viewPrivacyConsent != null) {
            viewPrivacyConsent.setOnClickListener(PrivacyConsentClickListener(this, 2))
        }
    }
}
