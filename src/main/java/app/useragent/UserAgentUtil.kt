package app.useragent

import android.content.Context
import android.os.Build

/**
 * Builds the header values the sign-in requests send: the User-Agent names the library and the
 * app, the client info names the app package and version.
 */
object UserAgentUtil {
    private fun versionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun userAgent(context: Context, libraryName: String, libraryVersion: String): String =
        "$libraryName/$libraryVersion (${context.packageName}/${versionName(context)}; " +
            "Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL})"

    fun clientInfo(context: Context): String =
        "${context.packageName}/${versionName(context)} Android/${Build.VERSION.RELEASE}"
}
