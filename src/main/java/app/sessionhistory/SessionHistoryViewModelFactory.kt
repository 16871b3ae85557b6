/*
 * Lets ViewModelProvider build a SessionHistoryViewModel bound to a given Tsb; create ignores
 * modelClass and returns that view model through an unchecked cast.
 */
package app.sessionhistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.profile.devices.tsb.sessionHistory.SessionHistoryViewModel

class SessionHistoryViewModelFactory(private val tsb: Tsb): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SessionHistoryViewModel(tsb) as T
}
