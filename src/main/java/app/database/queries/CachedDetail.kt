/*
 * Pairs an observable dive detail with the count of its current holders.
 */
package app.database.queries

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import kotlinx.coroutines.flow.MutableStateFlow

data class CachedDetail(
    val detail: MutableStateFlow<DiveDetail?>,
    val observerCount: Int,
)
