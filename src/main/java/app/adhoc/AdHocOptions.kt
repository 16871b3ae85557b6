package app.adhoc

import java.util.UUID

/**
 * Options for an ad-hoc file transfer.
 */
data class AdHocOptions(
    val fileId: UUID,
    val xferId: Long?,
    val latency: LatencyClass,
    val sourceFeature: String
)
