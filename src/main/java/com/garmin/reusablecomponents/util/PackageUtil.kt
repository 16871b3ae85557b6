/*
 * Launches other apps by package name and falls back to the app store when they cannot be opened.
 * launchApp looks up the app's launch intent and hands it to launchAppOrStore. That method opens
 * the store page when the intent is null or isPackageInstalled reports the package missing.
 * sendGcmGatewayRequest builds an explicit intent to the GCM package's gateway component, carrying
 * the caller's login data, and sends it through the same launchAppOrStore path.
 */
package com.garmin.reusablecomponents.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import com.garmin.reusablecomponents.util.StoreUtil.StoreEnum

import org.slf4j.LoggerFactory

object PackageUtil {
    private val logger = LoggerFactory.getLogger("PackageUtil")

    /**
     * Check if a package is installed
     *
     * @return true if package installed, else false
     */
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager
        return try {
            // Only the exception is used here; flags 0 asks for no optional package details. Any
            // exception other than NameNotFoundException propagates to the caller.
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (exception: PackageManager.NameNotFoundException) {
            logger.debug("Failed to find package name '$packageName': ${exception.message}")
            false
        }
    }

    /**
     * Attempt to launch an app. If the app is not found, launch app store
     */
    fun launchApp(context: Context, app: AppPackage) {
        val packageName = app.packageName
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
        launchAppOrStore(context, app, launchIntent)
    }

    /**
     * Launch an app or navigate to Google Play app store if the app is not installed
     */
    fun launchAppOrStore(context: Context, app: AppPackage, launchIntent: Intent?) {
        // The install check matters for explicit intents such as the one from
        // sendGcmGatewayRequest, which are never null. Example: if GCM is absent, the store page
        // for "com.garmin.android.apps.connectmobile" opens instead.
        if (launchIntent == null || !isPackageInstalled(context, app.packageName)) {
            val storeEnum = StoreEnum.GooglePlay
            val packageName = app.packageName
            val storeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(storeEnum.getMarketUri() + packageName))
            storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            storeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // resolveActivity returns null when no installed app handles the market: scheme. In
            // that case the https store page for the same package is opened instead.
            if(storeIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(storeIntent)
            } else {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeEnum.getWebUri() + packageName)))
            }
        } else {
            context.startActivity(launchIntent)
        }
    }

    /**
     * Request dive to send an intent to GCM
     *
     * @param deviceUnitID device unit id, or null if none
     */
    fun sendGcmGatewayRequest(context: Context, requestType: GCMGatewayRequestType, loginInfo: LoginInfo, deviceUnitID: Long? = null) {
        val intent = Intent()
        val appPackage = AppPackage.GCM
        val packageName = appPackage.packageName
        val gatewayServiceName = "$packageName.GarminAppGateway"

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.component = ComponentName(packageName, gatewayServiceName)
        // The receiver gets the ordinal, not the name. Reordering or inserting
        // GCMGatewayRequestType constants changes which request an existing number means; for
        // example, DevicePairing is 2.
        intent.putExtra("requestType", requestType.ordinal)
        intent.putExtra("returnPackageName", AppPackage.Dive.packageName)
        intent.putExtra("returnIntentName", "ui.MainActivity")
        intent.putExtra("environment", loginInfo.environment)
        intent.putExtra("userProfileId", loginInfo.userProfileId)
        intent.putExtra("userToken", loginInfo.userToken)
        intent.putExtra("userSecret", loginInfo.userSecret)
        intent.putExtra("displayName", loginInfo.displayName)
        // The extra is added only when an id is given, so the receiver can tell "no device" apart
        // from any numeric value.
        if (deviceUnitID != null) {
            intent.putExtra("GCM_deviceUnitID", deviceUnitID)
        }

        launchAppOrStore(context, appPackage, intent)
    }

    enum class AppPackage {
        Dive,
        GCM,
        CIQ,
        Golf;

        /**
         * Computed on every access. Because the when is exhaustive, adding a constant will not
         * compile until it has a branch here.
         */
        val packageName: String
            get() = when (this) {
                Dive -> "com.garmin.android.apps.dive"
                GCM -> "com.garmin.android.apps.connectmobile"
                CIQ -> "com.garmin.jaldaren"
                Golf -> "com.garmin.android.apps.golf"
            }
    }

    enum class GCMDeepLink {
        Connections
    }

    enum class GCMGatewayRequestType {
        DeviceList, DeviceSettings, DevicePairing, GolfScoreCardList, AddDeviceBicFlow, GarminPay
    }

    class LoginInfo(val userProfileId: Long, val environment: String, val userToken: String, val userSecret: String, val displayName: String)
}
