/*
 * Web fragment that loads the account data-deletion page. The host is picked from the
 * environment's ordinal and the path from the current locale. The title comes from config, and
 * onBackgroundReady cancels and finishes the hosting DeleteAccountActivity. The web view gets a
 * white background once the view has been created.
 */
package com.garmin.android.library.mobileauth.ui

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import locale.LocaleHelper

class DeleteAccountWebFrag : MobileAuthAbstractWebFrag() {

    override fun buildPageUrl(): String {
        // Ordinals 0 and 1 each pick their own host; every other ordinal falls back to the dev
        // host.
        val urlAccountDeletionBase = when (environment.ordinal) {
            0 -> "https://www.vendor.example"
            1 -> "https://www.vendor-cn.example"
            else -> "https://www.dev.vendor.example"
        }

        // The locale code has '_' replaced by '-', so "en_US" gives
        // ".../en-US/account/datamanagement/deletedata/".
        return "$urlAccountDeletionBase/${LocaleHelper.getLocaleCode().replace('_', '-')}/account/datamanagement/deletedata/"
    }

    override fun getTitleText(): CharSequence {
        return this.config.deleteAccountTitle
    }

    /**
     * The cast requires a DeleteAccountActivity host, which DeleteAccountActivityLandscape also
     * satisfies.
     */
    override fun onBackgroundReady() {
        (activity as DeleteAccountActivity).apply {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun hasOverlay(): Boolean = false

    override fun useBackgroundImage(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        webView.setBackgroundColor(Color.WHITE)
    }
}
