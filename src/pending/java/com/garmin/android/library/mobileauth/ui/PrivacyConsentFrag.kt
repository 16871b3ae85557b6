/*
 * Shows the privacy consent screen of the mobile auth flow. The config is fetched in onAttach and
 * the layout is inflated in onCreateView. onViewCreated then fills in the title and message and
 * wires the agree, disagree and policy buttons, each to a listener object given this fragment.
 * Whether skip and back are allowed is read from that config on each query.
 */
package com.garmin.android.library.mobileauth.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garmin.android.apps.dive.R
import com.garmin.android.library.mobileauth.core.MobileAuth
import com.garmin.android.library.mobileauth.model.MobileAuthConfig
import com.garmin.logging.LoggerProvider

class PrivacyConsentFrag : MobileAuthBgBlurCapableFrag() {

    private val logger by lazy { LoggerProvider.getLogger("MA#PrivacyConsentFrag") }

    private lateinit var mobileAuthConfig: MobileAuthConfig

    override val isSkipAllowed: Boolean
        get() = mobileAuthConfig.isSkipFromPrivacyConsentAllowed

    override val isBackAllowed: Boolean
        get() = mobileAuthConfig.isBackFromPrivacyConsentAllowed

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before isSkipAllowed or isBackAllowed is read; until then the lateinit field
        // throws on access.
        mobileAuthConfig = MobileAuth.getConfig()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.mobileauth_privacy_consent, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.toolbar_title).text = getText(R.string.mobile_auth_privacy_consent_title)
        // The message template gets the app name and the agree label as its two format arguments.
        view.findViewById<TextView>(R.id.privacy_policy_message).text = getString(R.string.mobile_auth_privacy_consent_message, getString(R.string.ssoApplicationName), getString(R.string.mobile_auth_agree))


        view.findViewById<View>(R.id.agree_button)?.setOnClickListener(PrivacyConsentAgreeClickListener(this))

        view.findViewById<View>(R.id.disagree_button)?.setOnClickListener(PrivacyConsentDisagreeClickListener(this))

        view.findViewById<View>(R.id.privacy_policy_button)?.setOnClickListener(PrivacyConsentPolicyClickListener(this))
    }

    companion object {
        const val initialValue = 0
    }
}
