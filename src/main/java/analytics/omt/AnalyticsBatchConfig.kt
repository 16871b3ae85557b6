package analytics.omt

/**
 * How the OMT analytics batches are uploaded: every [uploadIntervalMinutes] minutes, over Wi-Fi
 * only when [wifiOnly] is set.
 */
class AnalyticsBatchConfig(val uploadIntervalMinutes: Int, val wifiOnly: Boolean = false) {
    val uploadIntervalMillis: Long get() = uploadIntervalMinutes * 60_000L
}
