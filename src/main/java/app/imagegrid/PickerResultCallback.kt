package app.imagegrid

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity

// Mode 0 handles a single picked image, any other mode a list of picked images.
class PickerResultCallback<T>(private val activity: MultiImagePickerActivity, private val mode: Int) : ActivityResultCallback<T> {

    /** The picker screen this callback reports to (its camera row reads it). */
    val hostActivity: MultiImagePickerActivity
        get() = activity

    override fun onActivityResult(result: T) {
        when (mode) {
            0 -> {
                // A null result leaves the selection and the screen unchanged.
                val uri = result as Uri?
                if (uri != null) {
                    activity.mViewModel.addPickedImages(listOf(uri))
                    // The permission is made persistable so the picked URI stays readable after
                    // this result is handled.
                    activity.getContentResolver().takePersistableUriPermission(uri, 1)
                    // When only one image may be chosen, a single pick ends the picker at once
                    // with the current selection.
                    if (activity.maxSelection == 1) {
                        activity.finishWithImages(activity.mViewModel.getSelectedImages())
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val uris = result as List<Uri>
                activity.mViewModel.addPickedImages(uris)
                for (uri in uris) {
                    activity.getContentResolver().takePersistableUriPermission(uri, 1)
                }
            }
        }
    }
}
