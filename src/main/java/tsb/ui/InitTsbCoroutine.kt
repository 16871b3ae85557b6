/*
 * Refreshes the device header around an info request.
 */
package tsb.ui

import androidx.lifecycle.lifecycleScope
import app.tsb.TsbRepository
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InitTsbCoroutine(private val activity: TsbActivity) {

    suspend operator fun invoke() {

        // Both header loads run in the activity's lifecycleScope on the main thread, since they
        // touch views, and are cancelled with the activity. launch returns at once, so the request
        // below is not held up by the image load.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            LoadImageCoroutine(activity).invoke()
        }
        // Header is shown once before and once after the info request
        TsbRepository.getDescentS1Info(false)
        activity.lifecycleScope.launch(Dispatchers.Main) {
            LoadImageCoroutine(activity).invoke()
        }
    }
}
