/*
 * Keeps the latest server result of renumbering a dive in renumberState, which stays null until
 * renumberDive has run once.
 */
package com.garmin.android.apps.dive.ui.divelogs

import androidx.lifecycle.ViewModel
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi.DiveRenumberFlags
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil.DiveDetailPatch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import app.dive.util3.ServerResponse

class EditDiveNumberViewModel : ViewModel() {
  val renumberState = MutableStateFlow<ServerResponse<Long?>?>(null)

  suspend fun renumberDive(diveId: Long?, patch: DiveDetailPatch?, flags: DiveRenumberFlags?) {
    if (diveId == null) {
      // Offline dives have no id to renumber on the server
      renumberState.value =
        ServerResponse(error = Exception("Editing DLN should be disabled for offline dives."))
    } else {
      // coroutineScope suspends until FenveTixEditingUtil.renumberDive returns. If that call
      // throws, the exception reaches the caller and renumberState keeps its previous value.
      renumberState.value = coroutineScope {
        FenveTixEditingUtil.renumberDive(diveId, patch, flags)
      }
    }
  }
}
