/*
 * Runnable that refreshes an AbstractBaseActivity's UI, with kind choosing the action. Kind 0
 * checks connectivity and shows the no-internet banner only when offline. It then passes the
 * connection state to the buttons of the welcome, continue-as and terms-of-use fragments. In the
 * MFA flow, it also sends a no-network error to the caller when offline. Kind 1 hides the progress
 * spinner, and any other kind shows it.
 */
package app.auth.ui

import android.view.View
import app.auth.extensions.runOnUiThread
import com.garmin.android.library.mobileauth.ui.mfa.MFAErrorType
import app.util3.Utils2
import com.garmin.android.library.mobileauth.ui.AbstractBaseActivity
import com.garmin.android.library.mobileauth.ui.ContinueAsFrag
import com.garmin.android.library.mobileauth.ui.TermsOfUseFrag
import com.garmin.android.library.mobileauth.ui.WelcomeFrag
import com.garmin.android.library.mobileauth.ui.mfa.MFAFlowActivity

class ActivityUpdateTask(private val activity: AbstractBaseActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val hasNetworkConnection = Utils2.isNetworkConnected(activity)
                activity.noInternetConnBanner.visibility = if (hasNetworkConnection) View.GONE else View.VISIBLE
                // takeUnless skips a fragment that is already being removed. The safe cast yields
                // null when the tag is missing or names another type, so this?. turns the call
                // into a no-op.
                with(activity.supportFragmentManager.findFragmentByTag("WELCOME")?.takeUnless { it.isRemoving } as? WelcomeFrag) {
                    this?.setButtonsEnabled(hasNetworkConnection)
                }
                with(activity.supportFragmentManager.findFragmentByTag("CONTINUE_AS")?.takeUnless { it.isRemoving } as? ContinueAsFrag) {
                    this?.setButtonsEnabled(hasNetworkConnection)
                }
                with(activity.supportFragmentManager.findFragmentByTag("TERMS_OF_USE")?.takeUnless { it.isRemoving } as? TermsOfUseFrag) {
                    // The terms-of-use fragment gets its next button updated through
                    // FragmentStateAction kind 0, posted with runOnUiThread instead of being
                    // called directly.
                    this?.let { frag -> frag.runOnUiThread(FragmentStateAction(0, frag, hasNetworkConnection)) }
                }
                if (activity.isMfaFlow) {
                    if (!hasNetworkConnection) {
                        (activity as MFAFlowActivity).sendErrorResultToCaller("", MFAErrorType.NO_NETWORK_CONNECTION, null)
                    }
                }
            }
            1 -> activity.progressSpinner.visibility = View.GONE

            else -> activity.progressSpinner.visibility = View.VISIBLE
        }
    }
}
