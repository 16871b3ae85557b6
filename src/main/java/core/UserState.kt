package core

import com.garmin.android.apps.dive.DiveApp

/**
 * Facts about the user's install of the app.
 */
object UserState {
    /**
     * True while the installed package has never been updated, that is, the first install is also
     * the last one.
     */
    @JvmStatic
    fun isFreshInstall(): Boolean {
        val context = DiveApp.context
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return info.firstInstallTime == info.lastUpdateTime
    }
}
