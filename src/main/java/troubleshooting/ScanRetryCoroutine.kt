/*
 * After a five-second delay, checks the fragment's prerequisites again and calls onCancel when
 * checkPrerequisites returns null.
 */
package troubleshooting

import com.garmin.android.apps.dive.ui.devicesetup.troubleshooting.TroubleshootingFragment
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

class ScanRetryCoroutine(private val fragment: TroubleshootingFragment){
  suspend fun run(){
    // Wait five seconds before checking the scan prerequisites again
    delay(5.toDuration(DurationUnit.SECONDS))
    // A null result from checkPrerequisites is treated as the error case.
    val hasError = fragment.permissionHelper.checkPrerequisites(fragment) == null
    if (hasError) {
      fragment.onCancel()
    }
  }
}
