/*
 * Reacts to broadcasts for the main activity, with kind choosing one of two roles. Kind 0 handles
 * the measurement-system update by refreshing the home list and reformatting the explore
 * overview's depth. Any other kind handles Connect IQ requests: a web page request shows a dialog
 * that can open the URL, and an OAuth request starts either the external-browser flow or the
 * in-app OAuth flow, chosen by app id.
 */
package com.garmin.android.apps.dive.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.dive.util3.AppLogger
import app.dive.util3.WebUtil
import app.measurement.UnitMeasurement
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.MainActivity.Tab
import com.garmin.android.apps.dive.ui.ciqAuth.ConnectIQOAuthActivity
import com.garmin.android.apps.dive.ui.ciqAuth.ExternalBrowserAuthResponseActivity
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchDetailFragment
import com.garmin.android.apps.dive.ui.home.HomeFragment
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.device.ciq.http.requests.oauth.ConnectIQOAuthRequest
import com.garmin.device.ciq.http.requests.openwebpage.OpenWebPageRequest
import webpage.OpenWebPageMessages
import java.nio.ByteBuffer
import java.util.UUID

class MainBroadcastReceiver(private val kind: Int, private val activity: MainActivity) :
    BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                // Any other action is ignored here; the current measurement preference is read
                // only for the log line.
                if (intent.action == "com.garmin.Dive.userAppPrefMeasurementSystemDidUpdate") {
                    AppLogger.info2(
                        "MainActivity",
                        "Received unit of measure update broadcast: " + PreferencesUtil.getStringPreference(
                            "measurementSystem",
                            true
                        )
                    )
                    // The home fragment is found by the tag made from the Home tab's resource id;
                    // if it is missing or of another type, the safe cast yields null and the list
                    // refresh is skipped.
                    val homeFragment = activity.supportFragmentManager
                        .findFragmentByTag(Tab.Home.resourceId.toString()) as? HomeFragment
                    homeFragment?.mListAdapter?.notifyDataSetChanged()

                    val exploreFragment = activity.getExploreFragment()
                    // Each link in this chain can be null: no explore fragment, no drawer content,
                    // or content of another type. Any null ends the depth update without error.
                    val exploreSearchDetailFragment = exploreFragment?.mDetailDrawer?.contentFragment as? ExploreSearchDetailFragment
                    val exploreOverviewFragment = exploreSearchDetailFragment?.getOverviewFragment()
                    if (exploreOverviewFragment != null) {
                        val pelsaLin = exploreOverviewFragment.placeState.value
                        if (pelsaLin != null) {
                            val contextInner = exploreOverviewFragment.getContext()
                            if (contextInner != null) {
                                // A site with no max depth is formatted as 0, so the label is
                                // still rewritten in the new units instead of keeping stale text.
                                val depth = pelsaLin.maxDepth ?: 0
                                val measurement = UnitMeasurement(depth, MeasurementSystem.Metric, 0).toMeasurement()
                                val formattedDepth = measurement.formatWithRate(contextInner)
                                exploreOverviewFragment.depthState.value = formattedDepth
                            }
                        }
                    }
                }
            }

            else -> {
                if (intent.action == "HttpProtoRequestHandler.action.received.webpage.request") {
                    // Without the request extra, onReceive returns and no dialog appears.
                    val webPageRequest: OpenWebPageRequest = intent.getParcelableExtra(/* key = */ "HttpProtoRequestHandler.extra.ciq.webpage.request") ?: return

                    val finalUrl = webPageRequest.finalUrl
                    val appName = webPageRequest.appName
                    val dialog = ButtonDialog(activity)
                    dialog.titleText = activity.getString(R.string.ui_open_web_page_request_title)
                    dialog.messageText = OpenWebPageMessages.buildMessage(activity, finalUrl, appName)
                    dialog.setCancelable(true)
                    dialog.setSecondButtonDefault(activity.getString(R.string.ui_pw_cancel))
                    // Only this first button opens finalUrl; cancelling the dialog or choosing the
                    // other button does not.
                    dialog.setFirstButton(text = activity.getString(R.string.ui_open_web_page_dialog_open)) {
                        WebUtil.openUrl(activity, finalUrl)
                    }
                    dialog.show()
                } else if (intent.action == "HttpProtoRequestHandler.action.received.oauth.request") {
                    // The key must match the one the sender used, or the extra comes back null and
                    // onReceive returns.
                    val request: ConnectIQOAuthRequest =
                        intent.getParcelableExtra("HttpProtoRequestHandler.extra.ciq.oaurh.request")
                            ?: return
                    // The app id bytes are read as two big-endian longs, ByteBuffer's default
                    // order, giving the UUID's high and low halves and so its dashed text form;
                    // fewer than 16 bytes makes the read throw.
                    val buffer = ByteBuffer.wrap(request.appId)
                    val appId = UUID(buffer.long, buffer.long).toString()
                    // The two app ids ExternalBrowserAuthResponseActivity has return schemes for go
                    // to the external browser flow. Every other id uses the in-app OAuth screen.
                    if (appId == "6eb48a8f-9bd8-4fe0-99e7-28d787c8a711" || appId == "84ab1994-b958-4258-9dda-112fb92271e8") {
                        val browserIntent = Intent(
                            activity,
                            ExternalBrowserAuthResponseActivity::class.java
                        )
                        browserIntent.putExtra("ciq_request_key", request)
                        browserIntent.setFlags(872415232)
                        // Adding dateReceived makes the action differ per request, so intents for
                        // separate requests do not compare equal under Intent.filterEquals.
                        browserIntent.setAction("actionstring" + request.dateReceived)
                        activity.startActivity(browserIntent)
                    } else {
                        val oauthIntent = Intent(activity, ConnectIQOAuthActivity::class.java)
                        // The in-app screen gets the request under RequestKey, not the
                        // ciq_request_key used by the browser flow.
                        oauthIntent.putExtra("RequestKey", request)
                        activity.startActivity(oauthIntent)
                    }
                }
            }
        }
    }
}
