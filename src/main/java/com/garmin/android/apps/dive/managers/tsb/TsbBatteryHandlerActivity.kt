/*
 * Turns an intent carrying a Tsb extra into a back stack that ends at that TSB's general settings
 * screen, then finishes. Only the extra's unitId is used: the repository's migration-state result
 * for that unitId is what every screen receives. If the intro has been shown and the connected TSB
 * has the same unitId, the stack starts at TsbMainActivity. Otherwise it starts at MainActivity's
 * More tab and the devices list, but only for a signed-in user. A missing extra or a null lookup
 * opens nothing.
 */
package com.garmin.android.apps.dive.managers.tsb

import app.util3.AuthenticationHelper
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.profile.devices.DevicesActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbActivity
import com.garmin.android.apps.dive.ui.tsb.TsbMainActivity
import com.garmin.android.apps.dive.ui.tsb.settings.TsbGeneralActivity
import java.io.Serializable
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import app.tsb.TsbConnectionManager
import app.tsb.TsbRepository
import app.tsb.TsbNavigator
import app.dive.util3.SsoUtil

class TsbBatteryHandlerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lookup runs with runBlocking on the calling thread, so onCreate waits for the
        // repository before choosing a route.
        val tsb = intent.getParcelableExtra<Tsb>("tsb")?.let { extraTsb ->
            runBlocking(EmptyCoroutineContext) { TsbRepository.getDeviceMigrationState(extraTsb.unitId) }
        }

        if (tsb != null) {
            // The connected state is read once, and null means nothing is connected, which sends
            // control to the else branch.
            val connected = TsbConnectionManager.connectedTsbState.value
            if (TsbNavigator.introShown && connected != null && connected.unitId == tsb.unitId) {  //  The same TSB is connected, so reset navigation and open its general settings on top of the TSB screens.
                // selectedTab is static state on TsbMainActivity and is reset before the stack
                // launches, so the first tab is shown.
                TsbMainActivity.selectedTab = 0

                TaskStackBuilder.create(this@TsbBatteryHandlerActivity)
                    .also {
                        it.addNextIntent(Intent(this@TsbBatteryHandlerActivity, TsbMainActivity::class.java).also { intent ->
                            intent.putExtra("TsbKey", tsb)
                            intent.putExtra("IsDeepLinkKey", true)
                            // CLEAR_TOP with SINGLE_TOP reuses an existing TsbMainActivity and
                            // removes the activities above it, instead of stacking a second copy.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        })

                        it.addNextIntent(TsbActivity.createTsbIntent(this@TsbBatteryHandlerActivity, tsb))
                        it.addNextIntent(Intent(this@TsbBatteryHandlerActivity, TsbGeneralActivity::class.java).also { intent ->
                            intent.putExtra("TsbKey", tsb)
                            // The Serializable cast picks the putExtra overload for the explicit
                            // null value.
                            intent.putExtra("NestedTsbActivity_SelectedTabItemIdKey", null as Serializable?)
                        })
                    }
                    .startActivities()
            } else {                                                                //  Otherwise open it from the devices list, if the user is signed in.
                // When the user is signed out, nothing is started, but finish below still runs.
                if (AuthenticationHelper.isUserSignedIn(false)) {
                    TaskStackBuilder.create(this@TsbBatteryHandlerActivity)
                        .also {
                            it.addNextIntent(Intent(this@TsbBatteryHandlerActivity, MainActivity::class.java).also { intent ->
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                // The tab is passed by ordinal, so reordering MainActivity.Tab
                                // changes which tab opens.
                                intent.putExtra("DefaultTabKey", MainActivity.Tab.More.ordinal)
                            })

                            // The null Parcelable cast selects the putExtra overload for the
                            // device-settings key.
                            it.addNextIntent(Intent(this@TsbBatteryHandlerActivity, DevicesActivity::class.java).also { intent ->
                                intent.putExtra("mDeviceSettingsToShowKey", null as Parcelable?)
                            })

                            // Both branches end with the same TsbActivity and TsbGeneralActivity
                            // pair, so Back goes from general settings to the TSB screen, then to
                            // the branch's root.
                            it.addNextIntent(TsbActivity.createTsbIntent(this@TsbBatteryHandlerActivity, tsb))
                            it.addNextIntent(Intent(this@TsbBatteryHandlerActivity, TsbGeneralActivity::class.java).also { intent ->
                                intent.putExtra("TsbKey", tsb)
                                intent.putExtra("NestedTsbActivity_SelectedTabItemIdKey", null as Serializable?)
                            })
                        }
                        .startActivities()
                }
            }
        }

        // finish runs on every path, so this activity never stays in the task.
        finish()
    }
}
