/*
 * Runs one action on the given Context, picked by the integer type, and returns what that action
 * yields, so a caller can invoke the object as a no-argument function. Most types start an
 * activity or show a dialog and yield null or Unit. Other types build and return an object
 * instead: an adapter, a Boolean for Play services availability, or the cache directory. Any type
 * other than 0 through 13 is handled like 14.
 */
package app.device.settings

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.badges.BadgeListIntents
import app.chips.ChipAdapter
import app.dive.util3.SsoUtil
import app.dive.util3.DiveUtil
import app.input.ActivityType
import app.util6.isFlagSet
import app.input.DeviceListItem
import app.input.StoreNavigation
import app.tsb.NetworkBinder
import app.tsb.TsbConnectionManager
import app.tsb.TsbNavigator
import com.garmin.android.apps.dive.ui.logs.chart.LegendAdapter
import com.garmin.android.apps.dive.ui.profile.readiness.ReadinessDetailsActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Handle click event to launch an activity and possible show dialog
 */
class ContextActionHandler(
    private val abstractContext: Context,
    private val type: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                // Yields null here, while the branches that return startActivity yield Unit, so a
                // caller that checks the result sees these two cases differently.
                DiveUtil.launchJaldaRen(abstractContext, false)
                null
            }
            1 -> abstractContext.startActivity(
                Intent(abstractContext, ReadinessDetailsActivity::class.java)
            )
            2 -> {
                DiveUtil.showExternalLinkWarning(abstractContext, DeviceListItem.Badges)
                Unit
            }
            3 -> abstractContext.startActivity(
                BadgeListIntents.createIntent(
                    abstractContext,
                    showAvailableTab = true
                )
            )
            4 -> abstractContext.startActivity(
                BadgeListIntents.createIntent(
                    abstractContext,
                    showAvailableTab = false
                )
            )
            5 -> ContextCompat.startActivity(
                abstractContext,
                NetworkBinder.createWifiSettingsIntent(abstractContext),
                null
            )
            6 -> ContextCompat.startActivity(
                abstractContext,
                NetworkBinder.createWifiSettingsIntent(abstractContext),
                null
            )
            // Builds and returns an adapter with no items, and starts nothing.
            7 -> ChipAdapter(
                abstractContext,
                emptyList()
            )
            8 -> {
                val tsb = TsbConnectionManager.connectedTsbState.value
                // When no TSB is connected, nothing is started and the branch still yields Unit.
                if (tsb != null) abstractContext.startActivity(
                    TsbNavigator.createTsbIntent(
                        abstractContext,
                        tsb,
                        isDeepLink = false
                    )
                )
                Unit
            }
            9 -> {
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                // The system app notification settings screen reads this package extra to decide
                // which app's settings to show.
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, abstractContext.packageName)
                abstractContext.startActivity(intent)
            }
            10 -> abstractContext.startActivity(
                BadgeListIntents.createIntent(
                    abstractContext,
                    showAvailableTab = false
                )
            )
            11 -> {
                StoreNavigation.openStore(
                    abstractContext,
                    ActivityType.Dive,
                    isFlagSet(SsoUtil.getServiceConfig())
                )
                Unit
            }
            12 -> {
                // Yields true only for SUCCESS; any other ConnectionResult, such as a missing or
                // outdated install, yields false.
                GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(abstractContext) == ConnectionResult.SUCCESS
            }
            13 -> LegendAdapter(abstractContext)
            14 -> {
                // cacheDir comes from the platform and can be null, so this throws rather than
                // return null; mkdirs recreates the directory if it was deleted and does nothing
                // when it already exists.
                val cacheDir = abstractContext.cacheDir ?: throw IllegalStateException("cacheDir == null")
                cacheDir.mkdirs()
                cacheDir
            }
            else -> {
                // Any unlisted type, for example 15 or -1, gives the same result as 14.
                val cacheDir = abstractContext.cacheDir ?: throw IllegalStateException("cacheDir == null")
                cacheDir.mkdirs()
                cacheDir
            }
        }
    }
}
