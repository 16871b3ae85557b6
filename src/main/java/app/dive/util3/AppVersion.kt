package app.dive.util3

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.math.max

/**
 * Gives us easy comparison checks between app versions
 */
class AppVersion(val versionName: String) : Comparable<AppVersion> {

    /**
     * Compares this version with another one.
     * Supports forms like: 2.0, 2.0.1, 2,0.1
     * @param otherVersion appVersion to compare
     */
    internal fun compareVersions(otherVersion: AppVersion): Int {
        // A non-numeric part such as "2.0-beta" throws during parsing and is caught, so the
        // versions count as equal.
        try {
            // Treat commas as dots
            val parts = versionName.replace(",", ".").split(".")
            val otherParts = otherVersion.versionName.replace(",", ".").split(".")

            val maxSize = max(parts.size, otherParts.size)
            // Missing parts count as zero, so "2.0" equals "2.0.0". The extra final index compares
            // "0" with "0".
            for (i in 0..maxSize) {
                val version1 = parts.getOrNull(i) ?: "0"
                val part1 = version1.toInt()

                val version2 = otherParts.getOrNull(i) ?: "0"
                val part2 = version2.toInt()

                if (part1 != part2) {
                    // Parts compare as numbers, so "2.10" is newer than "2.9".
                    return if (part1 > part2) 1 else -1
                }
            }
            return 0
        } catch (e: Exception) {
            AppLogger.warn("AppVersionHelper", "Failed to compare versions, returning equal, dev needs to fix this error", null)
            FirebaseCrashlytics.getInstance().recordException(e)
            return 0
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is AppVersion) return false
        // Equality follows the comparison, so "2,0" equals "2.0".
        return compareVersions(other) == 0
    }

    override fun compareTo(other: AppVersion): Int {
        return compareVersions(other)
    }

    override fun hashCode(): Int {
        // Hash the numeric parts the same way they are compared, ignoring trailing zero parts
        val parts = versionName.replace(",", ".").split(".").map { it.toIntOrNull() }
        return parts.takeWhile { it != null }.dropLastWhile { it == 0 }.hashCode()
    }

    override fun toString(): String {
        return versionName
    }
}
