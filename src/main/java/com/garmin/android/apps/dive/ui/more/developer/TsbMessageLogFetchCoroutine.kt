/*
 * Fetches the message log for the shared TSBDevActivity.tsb through TsbApi and returns it.
 * Failures reach the caller.
 */
package com.garmin.android.apps.dive.ui.more.developer

import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.network.tsb.dto.TsbMessageLog

internal suspend fun tsbMessageLogFetchCoroutine(activity: TSBDevActivity): TsbMessageLog {
  return TsbApi.getMessageLogAsync(TSBDevActivity.tsb)
}
