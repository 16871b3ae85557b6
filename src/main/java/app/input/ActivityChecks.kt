package app.input

import android.content.Context
import android.content.pm.PackageManager
import app.dive.util3.SsoUtil
import app.util6.isFlagSet

object ActivityChecks {

    /** True when a package by this name is installed. */
    @JvmStatic
    fun isInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** Opens the app when it can be launched, else its store page. */
    @JvmStatic
    fun goToMarketOrOpen(context: Context, app: ActivityType) {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(app.packageName)
        if (launchIntent != null && isInstalled(context, app.packageName)) {
            context.startActivity(launchIntent)
        } else {
            StoreNavigation.openStore(context, app, isFlagSet(SsoUtil.getServiceConfig()))
        }
    }
}
