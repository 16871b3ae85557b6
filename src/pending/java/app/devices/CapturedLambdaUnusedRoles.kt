// Kinds of CapturedLambda that no file creates (5, 12, 14 and the former default branch); kept out
// of the build.
package app.devices

import app.dive.sharing.FullScreenImageHelper
import android.content.DialogInterface
import app.fenvetix.edit.EditFenveTixAdapter
import app.menu.SettingsFocusTask
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageOrVideoMedia
import com.garmin.android.apps.dive.ui.common.carousel.compose.CarouselViewHostFragment
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog
import subscription.SubscriptionSet

class CapturedLambdaUnusedRoles(
    val captured: Any?,
    val caseId: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseId) {
            5 -> {
                val selected = p2 as Boolean
                for (row in (captured as SubscriptionSet).subscriptions) {
                    // Acts as an XOR of selected with the current value. With selected true, true
                    // becomes false and false or missing becomes true. With selected false, the
                    // value is kept, and missing becomes false.
                    val newValue = selected != (row.entry.values.get(p1) == true)
                    row.entry.set(p1, newValue)
                }
                Unit
            }
            12 -> {
                p1 as DialogInterface
                p2 as Int
                (captured as SettingsFocusTask).invoke()
                Unit
            }
            14 -> {
                p1 as ImageOrVideoMedia
                val position = p2 as Int
                val fragment = captured as CarouselViewHostFragment
                val viewer = fragment.viewer
                var imageViewer: FullScreenImageHelper? = null
                // With no viewer, nothing is shown and no target fragment is set.
                if (viewer != null) {
                    imageViewer = viewer.show(position, null, fragment.activity, fragment.parentFragmentManager)
                }
                if (imageViewer != null) {
                    (imageViewer.dialog as ImageViewerDialog<*>).setTargetFragment(fragment, 0)
                }
                Unit
            }
            else -> {
                val position = p1 as Int
                val selected = p2 as Boolean
                (captured as EditFenveTixAdapter).interactionHandler.setSelected(position, selected)
                Unit
            }
        }
    }
}
