/*
 * Loads the account the MFA flow works on, either by parsing the serialized account string from
 * the bundle or by taking the signed-in active account, and reports the first problem to the
 * caller as an MFAErrorType. The ok flag records any reported error, so later checks and the
 * success post are skipped once one error has been sent.
 */
package app.enums2

import com.garmin.android.library.mobileauth.ui.mfa.MFAErrorType
import android.os.Bundle
import app.util3.AuthenticationHelper
import app.util3.Utils2
import auth.codec.JsonCodec
import com.garmin.android.library.mobileauth.ui.mfa.MFAFlowActivity

internal suspend fun AccountLoadCoroutine(activity: MFAFlowActivity, bundle: Bundle) {
  var ok = true
  val context = activity.applicationContext

  if (!Utils2.isNetworkConnected(context)) {
    ok = false
    MFAFlowActivity.sendErrorToCaller(activity, MFAErrorType.NO_NETWORK_CONNECTION)
  } else if (activity.hasSerializedAccount) {
    val serialized = bundle.getString("serialized.garmin.account")!!

    activity.localGarminAccount =
      JsonCodec(false, serialized).parseSession()
  } else {
    if (!AuthenticationHelper.isUserSignedIn(false)) {
      ok = false
      MFAFlowActivity.sendErrorToCaller(activity, MFAErrorType.NO_USER_SIGNED_IN)
    } else {
      activity.localGarminAccount =
        AuthenticationHelper.getActiveAccount()!!
    }

    // Only the active-account path checks this, and only when a service URI is set; ok keeps it
    // from reading localGarminAccount after NO_USER_SIGNED_IN.
    if (ok && activity.serviceUri != null && activity.localGarminAccount.credentials!!.oAuth2DIData == null) {
      ok = false
      MFAFlowActivity.sendErrorToCaller(activity, MFAErrorType.NO_IT_OAUTH2_CREDENTIALS)
    }
  }

  // On success with the activity not resumed, nothing is posted and no error is sent.
  if (ok && activity.isResumed) {
    activity.getMainHandler().post(activity.accountLoadSuccessRunnable)
  }
}
