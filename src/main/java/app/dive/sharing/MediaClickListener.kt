/*
 * Routes clicks from several screens through one listener: the constructor's kind picks the branch
 * and decides what type target is cast to. Kind 0 opens the media overlay's overflow menu. Kind 1
 * marks an image as selected. Kind 2 shows a gear service reminder. Kinds 3 and 4 start the camera
 * or the photo picker while the selection limit allows. Every other kind starts an offline data
 * sync from the developer screen.
 */
package app.dive.sharing

import android.content.pm.PackageManager
import kotlinx.coroutines.launch
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.adapters.AppHelpers
import com.garmin.android.apps.dive.util.permissions.AndroidPermission
import app.dive.offline.SyncDiveDataCoroutine
import app.imagegrid.LimitedPhotosDelegate
import app.imagegrid.PickerResultCallback
import app.ui.adapters2.TextResponsesDelegate
import com.garmin.android.apps.dive.database.dto.gear.GearServiceReminder
import com.garmin.android.apps.dive.managers.gear.GearReminderNotifier
import com.garmin.android.apps.dive.ui.common.images.PelsaLinShareImageSelectorActivity
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerViewModel
import com.garmin.android.apps.dive.ui.more.developer.offline.OfflineDiveDevActivity
import kotlinx.coroutines.Dispatchers

/**
 * The caller must pair each kind with the matching target type, because every branch casts target
 * without checking; a mismatched pair throws ClassCastException on click. Any kind outside 0 to 4
 * casts target to OfflineDiveDevActivity and runs SyncDiveDataCoroutine on Dispatchers.IO inside
 * that activity's lifecycleScope, so the sync is cancelled if the activity is destroyed.
 */
class MediaClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val target = target
        when (kind) {
            0 -> {
                // The overlay itself registers this listener with kind 0 on its overflow button.
                MediaOverlayView.showOverflowMenu(target as MediaOverlayView)
            }

            1 -> {
                val sharedImageData = target as SelectableImageModel
                val activity: PelsaLinShareImageSelectorActivity = sharedImageData.clickHandler
                val imageUUID = sharedImageData.image.imageMedia?.imageUUID
                // An image with no media or no UUID cannot be selected, so the click does nothing.
                if (imageUUID != null) {
                    activity.setSelectedImage(imageUUID)
                }
            }

            2 -> GearReminderNotifier.showReminder(
                AppHelpers.getAppContext(),
                target as GearServiceReminder
            )

            3 -> {
                val delegate = target as TextResponsesDelegate
                val activity = (delegate.payload as PickerResultCallback<*>).hostActivity
                val viewModel: MultiImagePickerViewModel = activity.mViewModel
                // The camera is offered only while fewer images are selected than maxSelection; at
                // or past the limit the activity shows its limit notice instead.
                if (viewModel.getSelectedImages().size < activity.maxSelection) {
                    val permissions = listOf(AndroidPermission.Camera)
                    val androidPermissions = permissions.toTypedArray()
                    // Ask for the camera permission first if it has not been granted yet.
                    for (permission in androidPermissions) {
                        if (ContextCompat.checkSelfPermission(
                                activity,
                                "android.permission.CAMERA"
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // When the permission is missing, the request is made with the
                            // activity's camera request code and the click ends here, so the
                            // camera is not launched on this click.
                            ActivityCompat.requestPermissions(
                                activity,
                                permissions.map { "android.permission.CAMERA" }.toTypedArray(),
                                activity.cameraPermissionRequestCode
                            )
                            return
                        }
                    }
                    activity.launchCamera()
                } else {
                    activity.showSelectionLimitReached()
                }
            }

            4 -> {
                val delegate = target as LimitedPhotosDelegate
                val activity = delegate.listener as MultiImagePickerActivity
                val viewModel: MultiImagePickerViewModel = activity.mViewModel
                if (viewModel.getSelectedImages().size >= activity.maxSelection) {
                    activity.showSelectionLimitReached()
                } else {
                    // The remaining count picks the launcher. With maxSelection 5 and 3 selected,
                    // remaining is 2 and the multi picker is used; with 4 selected, remaining is 1
                    // and the single picker is used; with 5 selected, the limit notice is shown.
                    val remaining = activity.maxSelection - viewModel.getSelectedImages().size
                    val request: PickVisualMediaRequest = PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageOnly
                    )
                    if (remaining > 1) {
                        activity.multiPickLauncher.launch(request)
                    } else {
                        activity.singlePickLauncher.launch(request)
                    }
                }
            }
            else -> {
                (target as OfflineDiveDevActivity).lifecycleScope.launch(Dispatchers.IO) { SyncDiveDataCoroutine().run() }
            }
        }
    }
}
