/*
 * Holds the TSB intro screen's state across configuration changes: a response flow starting at
 * ShowPageContents, a mutex, the current load job and the Tsb data.
 */
package com.garmin.android.apps.dive.ui.tsb

import androidx.lifecycle.ViewModel
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

class TSBIntroViewModel(tsb: Tsb) : ViewModel() {
  val responseState = MutableStateFlow(ResponseState.ShowPageContents)
  val pendingEvents = Mutex()
  var loadJob: Job? = null
  var tsbData: Tsb = tsb

  enum class ResponseState { ShowPageContents, ShowLoading, FinishActivity }
}
