/*
 * Shows the fragment's tsb indicator only when a tsb is given and its unit has a migration state.
 */
package app.more

import app.binding.MoreFragmentBinding
import views.setVisible
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.more.MoreFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MoreFragment.tsbCheck(tsb: Tsb?) {
    if (tsb == null) {
        (this.getViewBinding(null) as MoreFragmentBinding).tsbIndicator.setVisible(false)
        return
    }
    // The repository lookup runs on the Default dispatcher, and the indicator is set after control
    // returns to the caller's context.
    val hasState = withContext(Dispatchers.Default) { tsbUnitCheck(tsb) }
    (this.getViewBinding(null) as MoreFragmentBinding).tsbIndicator.setVisible(hasState)
}
