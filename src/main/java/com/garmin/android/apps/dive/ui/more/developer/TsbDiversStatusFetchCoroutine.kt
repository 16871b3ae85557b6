/*
 * Fetches the divers status for the shared TSBDevActivity.tsb through TsbApi and returns it.
 * Failures reach the caller.
 */
package com.garmin.android.apps.dive.ui.more.developer

import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.network.tsb.dto.DiversStatuses

internal suspend fun tsbDiversStatusFetchCoroutine(activity: TSBDevActivity): DiversStatuses {
  return TsbApi.getDiversStatusAsync(TSBDevActivity.tsb)
}
