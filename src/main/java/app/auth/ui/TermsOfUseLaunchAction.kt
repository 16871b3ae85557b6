package app.auth.ui

import android.app.Activity
import android.widget.Toast
import app.dive.helpers.DiveAppHelpers
import app.remoteconfig.parseLegalDocument
import app.util3.Utils2
import com.garmin.android.apps.dive.R
import com.garmin.android.lib.legal.LegalDocumentEnum
import com.garmin.android.library.mobileauth.ui.TermsOfUseFrag

/**
 * requestCode is the code of the legal document to open (as parseLegalDocument gives it). Without
 * a network connection, only a long toast appears and nothing is launched.
 */
class TermsOfUseLaunchAction(private val fragment: TermsOfUseFrag, private val requestCode: Int) : () -> Unit {
    override fun invoke() {
        if (Utils2.isNetworkConnected(fragment.requireContext())) {
            val activity = fragment.activity as Activity
            val signedIn = fragment.fragListener.isSignedIn()
            val config = fragment.mobileAuthConfig
            // The landscape argument is the inverse of the config's portrait flag.
            DiveAppHelpers.startLegalGateway(
                activity,
                201,
                LegalDocumentEnum.entries.first { parseLegalDocument(it.name) == requestCode },
                signedIn,
                !config.isPortrait,
                config.isBiometricEnabled,
                fragment.getText(R.string.terms_of_use_label)
            )
        } else {
            Toast.makeText(fragment.activity, R.string.no_network_connection, Toast.LENGTH_LONG).show()
        }
    }
}
