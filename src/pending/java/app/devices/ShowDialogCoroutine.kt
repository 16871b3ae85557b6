/*
 * Reports ScanResult.DEFAULT to the transform's presenter, if one is set, then loads three strings
 * from the transform's context. A confirmation dialog is shown only when the fragment's activity
 * exists and is resumed. Its positive button runs CapturedLambda case 0.
 */
package app.devices

import app.gear.list.DiveHelper
import app.ui.actionbar.ScanResult
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import kotlinx.coroutines.CoroutineScope
import screen.isResumed

class ShowDialogCoroutine(
    private val transform: FindMyDeviceTransform,
    private val fragment: SettingsDeviceFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The presenter is notified even when no dialog ends up shown.
        transform.presenter?.onResult(ScanResult.DEFAULT)
        val context = transform.context
        val title = context.getString(2131952446)
        val message = context.getString(2131952433)
        val positiveText = context.getString(2131952095)
        val activity = fragment.activity
        if (activity != null && isResumed(activity)) {
            val dialogContext = fragment.requireContext()
            DiveHelper.showConfirmDialog(dialogContext, title, message, Pair(positiveText, CapturedLambda(transform, 0))).show()
        }
    }
}
