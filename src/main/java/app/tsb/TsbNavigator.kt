/*
 * Decides whether to open a TSB screen and which one, using process-wide flags that TsbLaunchJob
 * also reads. First access starts persisting connected TSBs and ties tsbChecked to network-only
 * mode.
 */
package app.tsb

import android.content.Context
import android.content.Intent
import app.dive.util3.SsoUtil
import tsb.TsbAnalyticUtil
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.StartupActivity
import com.garmin.android.apps.dive.ui.tsb.TsbIntroActivity
import com.garmin.android.apps.dive.ui.tsb.TsbMainActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object TsbNavigator {

    var introShown = false

    var launchInProgress = false

    var tsbChecked = false

    var startupDone = false

    var launchSuppressed = false

    /**
     * The collect job runs in GlobalScope and the observer is never removed, so every change of
     * network-only mode clears tsbChecked.
     */
    init {
        GlobalScope.launch {
            TsbCollectJob().invoke()
        }

        TsbConnectionManager.isNetworkOnlyMode.observeForever {
            tsbChecked = false
        }
    }

    fun createTsbIntent(context: Context, tsbData: Tsb, isDeepLink: Boolean): Intent {
        // Not being signed in only logs an event; the intent is still built.
        if (!SsoUtil.isSignedIn(false)) {
            TsbAnalyticUtil.logEvent("s1_session_not_signed_in", null)
        }

        // Until the intro has been shown, the intro screen opens instead of the main one, with the
        // same extras and flags.
        return if (introShown) {
            Intent(context, TsbMainActivity::class.java).apply {
                putExtra("TsbKey", tsbData)
                putExtra("IsDeepLinkKey", isDeepLink)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
        } else {
            Intent(context, TsbIntroActivity::class.java).apply {
                putExtra("TsbKey", tsbData)
                putExtra("IsDeepLinkKey", isDeepLink)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
        }
    }

    /**
     * True only with sign-in, a TSB, no launch in progress, storage not cleared, a stored
     * migration state, and a current activity that is neither the intro nor the startup screen.
     */
    suspend fun shouldShowTsbPrompt(tsbFound: Tsb?): Boolean {
        val isSignedIn = SsoUtil.isSignedIn(false)
        if (!isSignedIn || tsbFound == null || launchInProgress) {
            return false
        }

        if (TsbConnectionManager.isStorageCleared.value) {
            return false
        }

        val deviceMigrationState = TsbRepository.getDeviceMigrationState(tsbFound.unitId)
        val tsbIntroOrStartupScreen = DiveApp.getCurrentActivity().let {
            it is TsbIntroActivity
                || it is StartupActivity
        }

        return deviceMigrationState != null && tsbIntroOrStartupScreen.not()
    }

    suspend fun hasTsbWithoutAccount(): Boolean {
        // A set tsbChecked answers true without a query. This method never sets it, and an empty
        // stored list gives false.
        if (tsbChecked) {
            return true
        }

        val tsbList: List<Tsb> = TsbRepository.queryTsbList()

        return tsbList.any { it.noAccountSession }
    }
}
