/*
 * Turns each emitted AvailableImages state into the full, flat list of grid rows and hands it to
 * the activity's adapter. Every list ends with the camera row's image rows, a spacer and the
 * limited-photos row. Single-selection mode adds a styled title header first, and may pull
 * existing images into their own headed section.
 */
package app.imagegrid

import app.alert.HeaderRowModel
import app.alert.SpacerModel
import app.header.SectionHeaderItem
import callbacks2.TextViewStyler
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity
import com.garmin.android.apps.dive.ui.common.images.grid.AvailableImages
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

// Rebuilds the grid items each time the picker state changes.
class CollectStateContinuation(private val activity: MultiImagePickerActivity) : suspend (AvailableImages?) -> Unit {

    override suspend fun invoke(state: AvailableImages?) {
        val adapter = activity.adapter
        // A null state adds no image rows at all, only the camera row, a spacer and the
        // limited-photos row.
        val items = if (state == null) {
            val spacingSize = activity.getResources().getDimensionPixelSize(R.dimen.image_grid_spacing)
            listOf<RecyclerModel>(
                CameraItem(),
                SpacerModel(spacingSize),
                LimitedPhotosItem()
            )
        } else {
            buildList<RecyclerModel> {
                if (activity.isSingleSelection) {
                    val paddingStart = activity.getResources().getDimensionPixelSize(R.dimen.image_grid_padding_start)
                    val paddingBottom = activity.getResources().getDimensionPixelSize(R.dimen.image_grid_spacing)
                    val title = activity.getString(R.string.image_grid_single_selection_title)
                    val header = SectionHeaderItem(title, title)
                    // The header's padding comes from the same dimensions the grid uses for its
                    // start padding and its spacing.
                    header.styler = TextViewStyler(paddingStart, paddingBottom, 1)
                    add(header)
                }
                // Existing images get their own section ahead of the camera item
                val singleAndHasExisting = activity.isSingleSelection && state.existingImages.any()
                // Example: single selection with two existing images gives header, section header,
                // both images, spacer, camera row. With none, this block is skipped.
                if (singleAndHasExisting) {
                    val headerText = activity.getString(R.string.image_grid_existing_images_header)
                    add(HeaderRowModel(headerText))
                    addAll(state.existingImages)
                    val spacerHeight = activity.getResources().getDimensionPixelSize(R.dimen.image_grid_spacer_height)
                    add(SpacerModel(spacerHeight))
                }
                add(CameraItem())
                addAll(state.recentlyTakenImages)
                // Existing images are added exactly once: here, after recently taken images,
                // unless the section above already holds them.
                if (!singleAndHasExisting) {
                    addAll(state.existingImages)
                }
                addAll(state.localImages)
                val spacingSizeAfter = activity.getResources().getDimensionPixelSize(R.dimen.image_grid_spacing)
                add(SpacerModel(spacingSizeAfter))
                add(LimitedPhotosItem())
            }
        }
        // The whole list is rebuilt and resubmitted on every state, with no commit callback.
        adapter.submitList(items, null)
    }
}
