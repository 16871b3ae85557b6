/*
 * Routes a message notification tap to the messaging screens, then finishes. With a signed-in
 * user, a session TSB and connectingState true, it stacks TsbConversationActivity for the intent's
 * antId on top of TsbMainActivity opened on its Messaging tab. Otherwise it loads the current TSB
 * from TsbRepository and opens MainActivity, then the devices list, then TsbActivity with
 * openMessagingTabOnConnect set. If no TSB is stored, it only finishes.
 */
package com.garmin.android.apps.dive.managers.tsb

import app.util3.AuthenticationHelper
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.profile.devices.DevicesActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbActivity
import com.garmin.android.apps.dive.ui.tsb.TsbMainActivity
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbConversationActivity
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import app.tsb.TsbConnectionManager
import app.tsb.TsbRepository
import tsb.TsbSessionMonitor
import app.dive.util3.SsoUtil

class TsbMessageHandlerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val connectedTsb = TsbSessionMonitor.currentTsb
        // The direct route to the conversation needs a signed-in user, a current session TSB and
        // the connecting flag set to true.
        if (AuthenticationHelper.isUserSignedIn(false) && connectedTsb != null && TsbConnectionManager.connectingState.value) {
            // A missing antId extra yields -1, which is passed to the conversation screen
            // unchanged.
            val antId = intent.getLongExtra("antId", -1)

            TaskStackBuilder.create(this)
                .also {
                    it.addNextIntent(Intent(this, TsbMainActivity::class.java).also { intent ->
                        intent.putExtra("TsbKey", connectedTsb)
                        intent.putExtra("IsDeepLinkKey", true)
                        TsbMainActivity.Tab.Messaging.let { tab ->
                            intent.putExtra("DefaultTabKey", tab.ordinal)
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    })

                    it.addNextIntent(Intent(this, TsbConversationActivity::class.java).also { intent ->
                        intent.putExtra("TsbKey", connectedTsb)
                        intent.putExtra("AntIdKey", antId)
                    })
                }
                .startActivities()

            // The return is needed so the fallback stack below is not built as well.
            finish()
            return
        }

        // This is a blocking load, and a null result finishes without opening any screen.
        val tsb = runBlocking(EmptyCoroutineContext) { TsbRepository.getCurrentTsb() } ?: run {
            finish()
            return
        }

        TaskStackBuilder.create(this)
            .also {
                it.addNextIntent(Intent(this, MainActivity::class.java).also { intent ->
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                })

                it.addNextIntent(Intent(this, DevicesActivity::class.java).also { intent ->
                    intent.putExtra("mDeviceSettingsToShowKey", null as Parcelable?)
                })

                // No antId is passed on this path, so only the messaging tab is requested and no
                // conversation is opened directly.
                it.addNextIntent(TsbActivity.createTsbIntent(this, tsb, openMessagingTabOnConnect = true))
            }
            .startActivities()

        finish()
    }
}
