/*
 * Builds user agent strings from the app's package name and version and from device details.
 * getAppUserAgent maps known package names to short codes and returns "code-Android-version".
 * buildUserAgent joins several fields with "; ": package/version, an optional caller code/version,
 * manufacturer/model/brand with separators stripped, the SDK level, and the system http.agent
 * reduced to ASCII.
 */
package app.useragent

import android.content.Context
import android.os.Build

val appCodes = mapOf(
    Pair( "com.garmin.android.apps.connectmobile", "GCM" ),
    Pair( "com.garmin.jaldaren", "CIQ" ),
    Pair( "com.garmin.android.apps.golf", "GOLF" ),
    Pair( "com.garmin.android.apps.dive", "DIVE" ),
    Pair( "com.garmin.android.apps.vivokid", "JR" ),
    Pair( "com.garmin.android.apps.explore", "EXPL" ),
    Pair( "com.garmin.apps.xero", "XERO" ),
    Pair( "com.garmin.android.apps.variamobile", "VARIA" ),
    Pair( "com.garmin.racingcoach", "RacingCoach" ),
    Pair( "com.garmin.android.apps.messenger", "MESSENGER" )
)

fun Context.getAppUserAgent(): String {
    val context = applicationContext
    val packageName = context.packageName
    // A package not in the map uses its full package name as the code.
    val appCode = appCodes[packageName] ?: packageName
    val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
    // For "com.garmin.jaldaren" this gives "CIQ-Android-" followed by versionName. When
    // versionName is null, the string ends at the dash.
    return buildString { 
        append(appCode)
        append('-')
        append("Android")
        append('-')
        append(packageInfo?.versionName ?: "")
    }
}

fun Context.buildUserAgent(appCode: String?, appVersion: String?): String {
    return buildString {
        val context = applicationContext
        val packageName = context.packageName
        val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
        append(packageName)
        append('/')
        append(packageInfo?.versionName ?: "")
        append("; ")
        // Both values must be non-blank to be added. Otherwise the field stays empty, which leaves
        // two "; " separators next to each other.
        if (appCode != null && !appCode.isBlank() && appVersion != null && !appVersion.isBlank()) {
            append(appCode)
            append('/')
            append(appVersion)
        }
        append("; ")
        append(removeSeparators(Build.MANUFACTURER))
        append('/')
        append(removeSeparators(Build.MODEL))
        append('/')
        append(removeSeparators(Build.BRAND))
        append("; Android/")
        append(Build.VERSION.SDK_INT)
        append("; ")
        // Non-ASCII characters are removed from the system agent, and a missing property adds
        // nothing.
        append(System.getProperty("http.agent")?.replace("[^\\p{ASCII}]".toRegex(), "") ?: "")
    }
}

fun removeSeparators(input: String): String {
    // Drops every '/' and ';' so device names keep the field layout intact. For example, "A/B;C"
    // becomes "ABC".
    return input.filter { it !in "/;" }
}
