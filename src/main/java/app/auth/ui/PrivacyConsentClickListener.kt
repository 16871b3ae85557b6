/*
 * Handles three click actions on the China privacy consent fragment. Each acts only while the
 * fragment is added and not being removed, and its activity exists and is neither destroyed nor
 * finishing. Code 0 asks the host to retry. Code 1 shows a privacy consent dialog with no dismiss
 * listener. Any other value opens the legal gateway for the configured privacy policy document.
 */
package app.auth.ui

import android.view.View
import com.garmin.android.apps.dive.R
import com.garmin.android.lib.legal.LegalGatewayActivity
import com.garmin.android.library.mobileauth.ui.ChinaPrivacyConsentFrag
import dialogs.DialogFactory
import app.remoteconfig.ConstantMappers

class PrivacyConsentClickListener(
    private val frag: ChinaPrivacyConsentFrag,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val activity = frag.activity
                // The guard drops clicks that arrive after the fragment detached or its activity
                // began closing; each branch repeats it.
                if (activity != null && frag.isAdded && !frag.isRemoving && !activity.isDestroyed && !activity.isFinishing) {
                    frag.fragListener.retry()
                }
            }
            1 -> {
                val activity = frag.activity
                if (activity != null && frag.isAdded && !frag.isRemoving && !activity.isDestroyed && !activity.isFinishing) {
                    DialogFactory.showDialog(activity, activity.getString(R.string.privacy_consent_dialog_title), activity.getString(R.string.privacy_consent_dialog_message), null)
                }
            }
            else -> {
                val activity = frag.activity
                if (activity != null && frag.isAdded && !frag.isRemoving && !activity.isDestroyed && !activity.isFinishing) {
                    val documentType = try {
                        ConstantMappers.parseLegalDocument(frag.mobileAuthConfig.privacyPolicyEnumName)
                    } catch (e: Exception) {
                        frag.logger.warn(
                            "LegalDocumentEnum name '" + frag.mobileAuthConfig.privacyPolicyEnumName +
                                "' not found, defaulting to 'GARMIN_PRIVACY_POLICY'",
                            e
                        )
                        // A name that fails to parse falls back to document type 15, the default
                        // named in the warning, so the gateway still opens.
                        15
                    }
                    val isChina = frag.fragListener.isSignedIn()
                    // The document is editable only when the config's legalDocsReadOnly is false.
                    LegalGatewayActivity.start(activity, 201, documentType, isChina, !frag.mobileAuthConfig.legalDocsReadOnly)
                }
            }
        }
    }
}
