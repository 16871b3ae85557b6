/*
 * Clickable text span whose kind sets both the click action and the link styling. Kind 0 opens a
 * legal document from a TermsOfUseFrag. Kind 1 posts a TaskListener on the privacy component, but
 * only in the default auth mode. Any other kind opens the legal gateway from an
 * ExploreSearchGalleryFragment when that fragment is attached to an activity. Kinds 0 and 1 draw
 * in the terms fragment's backgroundColor, with underline only for kind 0; other kinds use a fixed
 * link color without underline.
 */
package app.auth.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.auth.extensions.runOnUiThread
import com.garmin.android.apps.dive.R
import utils.AppUtils
import app.dispatch3.TaskListener
import app.remoteconfig.ConstantMappers
import app.util3.AuthMode
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryFragment
import com.garmin.android.library.mobileauth.ui.TermsOfUseFrag

class LegalLinkSpan(private val fragment: Fragment, private val kind: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        when (kind) {
            0 -> {
                (fragment as TermsOfUseFrag).let { f ->
                    val documentId = try {
                        ConstantMappers.parseLegalDocument(f.mobileAuthConfig.privacyPolicyEnumName)
                    } catch (e: java.lang.Exception) {
                        Log.e("TermsOfUseFrag", "Invalid 'ssoPrivacyPolicyEnumName' value. Developer, check your app's 'mobile_auth_config.xml' file!")
                        15
                    }
                    f.runOnUiThread(TermsOfUseLaunchAction(f, documentId))
                }
            }
            1 -> {
                if (AuthMode.DEFAULT == AuthenticationHelper.libraryMode) {
                    (fragment as TermsOfUseFrag).let { f -> f.privacyUIComponent.post(TaskListener(f, 9)) }
                }
            }
            else -> {
                (fragment as ExploreSearchGalleryFragment).let { f -> if (f.activity != null) AppUtils.openLegalGateway(f.activity!!, 8) }
            }
        }
    }

    override fun updateDrawState(drawState: TextPaint) {
        when (kind) {
            0 -> {
                super.updateDrawState(drawState)
                drawState.isUnderlineText = true
                // The !! throws NullPointerException if backgroundColor is still null when the
                // span is drawn.
                drawState.color = (fragment as TermsOfUseFrag).backgroundColor!!
            }
            1 -> {
                super.updateDrawState(drawState)
                drawState.color = (fragment as TermsOfUseFrag).backgroundColor!!
                drawState.isUnderlineText = false
            }
            else -> {
                (fragment as ExploreSearchGalleryFragment).let { f ->
                    drawState.color = ContextCompat.getColor(f.context!!, R.color.settings_privacy_link_color_p17)
                    drawState.isUnderlineText = false
                }
            }
        }
    }
}
