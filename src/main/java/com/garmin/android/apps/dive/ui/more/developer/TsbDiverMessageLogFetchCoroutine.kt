/*
 * Returns TsbApi.getDiverMessageLogAsync's result for the shared TSBDevActivity.tsb value.
 */
package com.garmin.android.apps.dive.ui.more.developer

import com.garmin.android.apps.dive.network.tsb.api.TsbApi

internal suspend fun tsbDiverMessageLogFetchCoroutine(activity: TSBDevActivity) =
  TsbApi.getDiverMessageLogAsync(TSBDevActivity.tsb)
