package app.platform

import com.garmin.android.lib.garminmobileanalytics.ProductSupportLogsWorker
import java.io.File
import java.util.Locale

/**
 * Returns `true` when the lower-cased name of [f] contains one of the entries of
 * [ProductSupportLogsWorker.archiveExtensions].
 */
fun isSupportLog(f: File): Boolean {
    val lowerName = f.name.lowercase(Locale.US)
    // Entries may match anywhere in the name, not only at the end. Locale.US keeps lower-casing
    // independent of the device locale.
    return ProductSupportLogsWorker.archiveExtensions.any { lowerName.contains(it) }
}
