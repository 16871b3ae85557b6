/*
 * Fetches the feed page for the current time, then marks the view model as loading and calls
 * loadData.
 */
package com.garmin.android.apps.dive.ui.home

import kotlinx.coroutines.CoroutineScope
import org.joda.time.DateTime

class SaveSyncTimeCoroutine(private val viewModel: NewsFeedViewModel) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    this.viewModel.feedSource.fetchPage(DateTime.now())
    this.viewModel.loading.value = true
    this.viewModel.loadData()
  }
}
