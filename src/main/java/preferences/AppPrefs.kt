package preferences

import android.content.Context
import android.content.SharedPreferences
import com.garmin.android.apps.dive.DiveApp

/**
 * The in-app updates preferences: the versions before and after an update install and the flag
 * that an install was started, written by InAppUpdatesInstallActivity before the installer runs.
 */
object AppPrefs {
    @JvmStatic
    val mPrefs: SharedPreferences by lazy {
        DiveApp.appContext.getSharedPreferences("in_app_updates_prefs", Context.MODE_PRIVATE)
    }
}
