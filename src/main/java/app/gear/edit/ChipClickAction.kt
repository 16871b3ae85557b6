package app.gear.edit

import android.content.Intent
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity.PickedImage

/**
 * Actions of the gear editor's photo row; [kind] 1 redraws the list when the row settles, 2 opens
 * the image picker for the gear's photos.
 */
class ChipClickAction(private val owner: EditGearAdapter, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val activity = owner.activity
        when (kind) {
            1 -> activity.refreshList()
            2 -> {
                // The picker starts from the images already picked, or else the gear's stored
                // ones, and its result replaces the picked images.
                val initialImages = activity.viewModel.repository.pickedImages
                    ?: activity.viewModel.gear?.media?.images?.map { PickedImage(it, null) }
                    ?: emptyList()
                val intent = Intent(activity, MultiImagePickerActivity::class.java)
                intent.putParcelableArrayListExtra("ExistingImagesKey", ArrayList(initialImages))
                // Gear takes at most five photos, the limit its photo row shows.
                intent.putExtra("MaxSelectedImagesKey", 5)
                activity.startActivityForResult(intent, activity.requestPickImagesCode)
            }
        }
    }
}
