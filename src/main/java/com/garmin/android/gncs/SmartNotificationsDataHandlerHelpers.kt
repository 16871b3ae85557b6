package com.garmin.android.gncs

import android.content.Context
import android.provider.Telephony
import android.telecom.TelecomManager
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat

/**
 * Packs major.minor.patch into one Int, ignoring any pre-release suffix.
 * Blank input and "0.0.0" map to Int.MAX_VALUE.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
fun fromSemanticVersion(semanticVersion: String): Int = when {
    // MAX_VALUE makes an unknown version compare greater than any packed real version.
    semanticVersion.isBlank() || semanticVersion == "0.0.0" -> Int.MAX_VALUE
    else -> {
        // "1.2.3-beta" gives [1,2,3], then 65536+512+3 = 66051. Each part must be 0..255 to keep
        // ordering; fewer than three parts or a non-number throws.
        val values = semanticVersion.substringBefore('-').split('.').map { it.toInt() }
        (values[0] shl 16) or (values[1] shl 8) or values[2]
    }
}

fun getDefaultDialerApp(context: Context): String = try {
    // A missing TelecomManager or a null package also yields "".
    ContextCompat.getSystemService(context, TelecomManager::class.java)?.defaultDialerPackage.orEmpty()
} catch (e: Throwable) {
    // Fall back to an empty package name if the lookup fails.
    ""
}

fun getDefaultSMSApp(context: Context): String = try {
    Telephony.Sms.getDefaultSmsPackage(context.applicationContext).orEmpty()
} catch (e: Throwable) {
    // Fall back to an empty package name if the lookup fails.
    ""
}
