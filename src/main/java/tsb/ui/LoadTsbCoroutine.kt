/*
 * Reloads the Tsb on the IO dispatcher, then either refreshes the screen or closes it.
 */
package tsb.ui

import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadTsbCoroutine(private val activity: TsbActivity) {

    suspend operator fun invoke() {

        val descent = withContext(Dispatchers.IO) {
            CheckUnitCoroutine(activity).invoke()
        }

        // A null result finishes the activity; otherwise mTsb is replaced before updateUi runs, so
        // the UI reads the new value.
        descent?.let {
            activity.mTsb = descent
            activity.updateUi()
        } ?: activity.finish()
    }
}
