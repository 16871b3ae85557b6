package app.input

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.session.UserSessionInfo

/**
 * Sends a request to the companion app's gateway: which place to open, the user's session and the
 * optional extras. Without the companion app its store page opens instead.
 */
object GatewayLauncher {

    @JvmStatic
    fun launchWithExtras(context: Context, item: DeviceListItem, sessionInfo: UserSessionInfo, extras: GcmGatewayExtras?, useChinaMirror: Boolean) {
        val app = ActivityType.GCM
        if (!ActivityChecks.isInstalled(context, app.packageName)) {
            StoreNavigation.openStore(context, app, useChinaMirror)
            return
        }
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.component = ComponentName(app.packageName, app.packageName + ".GarminAppGateway")
        intent.putExtra("requestType", item.name)
        intent.putExtra("returnPackageName", ActivityType.Dive.packageName)
        intent.putExtra("environment", sessionInfo.environment)
        intent.putExtra("userProfileId", sessionInfo.userProfileId)
        intent.putExtra("userToken", sessionInfo.userToken)
        intent.putExtra("userSecret", sessionInfo.userSecret)
        intent.putExtra("displayName", sessionInfo.displayName)
        // Extras that are null are left out, so the receiver finds no key rather than a value.
        extras?.deviceId?.let { intent.putExtra("GCM_deviceUnitID", it) }
        extras?.timestampMillis?.let { intent.putExtra("timestampMillis", it) }
        extras?.badgeId?.let { intent.putExtra("badgeId", it) }
        context.startActivity(intent)
    }
}
