/*
 * Keeps the picker's selection state: a list of flat image indices in the order the images were
 * selected, and a state flow of AvailableImages. Each SelectableImage.selectedIndex is the
 * position of that image's flat index in selectedIndices, so toggling, restoring and adding images
 * must update both together. init builds the first state from the existing images and any saved
 * selection. toggleSelection and addPickedImages change the state in response to the user, and
 * getSelectedImages turns the index list back into picked images.
 */
package com.garmin.android.apps.dive.ui.common.images.grid

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity.PickedImage
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.MutableStateFlow
import app.dive.util3.AppLogger

class MultiImagePickerViewModel(
    private val mExistingImages: List<PickedImage>,
    startWithoutSelection: Boolean,
    private val maxSelected: Int?,
    savedState: Bundle?,
) : ViewModel() {

    companion object {
        private const val SavedState_ExistingSelected = "MultiImagePickerViewModel_existingSelected"
    }

    /**
     * Held in init, getSelectedImages and toggleSelection wherever selectedIndices and
     * availableImagesState are read or changed as a pair.
     */
    val lock = ReentrantLock()

    val availableImagesState = MutableStateFlow<AvailableImages?>(null)
    /**
     * Refers to the same flow object as availableImagesState, exposed under a second name.
     */
    val availableImagesFlow = availableImagesState

    /**
     * Flat indices in selection order. The list starts with every existing image selected unless
     * startWithoutSelection is set.
     */
    var selectedIndices: MutableList<Int> =
        if (startWithoutSelection) ArrayList() else mExistingImages.indices.toMutableList()
    var pendingImage: PickedImage? = null

    init {
        val selectedIds: ArrayList<String>? = savedState?.getStringArrayList(SavedState_ExistingSelected)
        val pendingImage = pendingImage
        lock.withLock {
            // A saved selection replaces the initial one. Images whose uuid string is in the saved
            // list are reselected in existing-list order, so saved ids for images 1 and 3 give
            // selectedIndices [1, 3], with selectedIndex 0 for image 1 and 1 for image 3.
            if (selectedIds != null) {
                selectedIndices = ArrayList()
            }
            val existingImages = mExistingImages.mapIndexed { index, image ->
                val selectedIndex = if (selectedIds == null) {
                    selectedIndices.indexOf(index).takeIf { it != -1 }
                } else if (selectedIds.contains(image.uuid.toString())) {
                    selectedIndices.add(index)
                    selectedIndices.lastIndex
                } else {
                    null
                }
                SelectableImage(image, selectedIndex)
            }
            val recentlyTakenImages = ArrayList<SelectableImage>()
            if (pendingImage != null) {
                selectedIndices.add(existingImages.size)
                recentlyTakenImages.add(SelectableImage(pendingImage, selectedIndices.lastIndex))
                this.pendingImage = null
            }
            val newImages = AvailableImages(recentlyTakenImages, existingImages, emptyList())
            availableImagesState.value = newImages
        }
    }

    fun getSelectedImages(): ArrayList<PickedImage> {
        val newPickedImages = ArrayList<PickedImage>()
        // Takes the state and the index list together under the lock.
        val (availableImages, selectedIndices) = lock.withLock {
            availableImagesState.value to selectedIndices
        }
        if (availableImages == null) {
            selectedIndices.forEach { index ->
                val pickedImage = mExistingImages.elementAtOrNull(index)
                if (pickedImage != null) {
                    newPickedImages.add(pickedImage)
                }
            }
        } else {
            // Each flat index is mapped through recently taken, existing, then local images. An
            // index that maps to none of them is logged and skipped.
            selectedIndices.forEach { index ->
                val selectableImage = availableImages.recentlyTakenImages.elementAtOrNull(index)
                    ?: availableImages.existingImages.elementAtOrNull(index - availableImages.recentlyTakenImages.size)
                    ?: availableImages.localImages.elementAtOrNull(index - availableImages.recentlyTakenImages.size - availableImages.existingImages.size)
                    ?: run {
                        AppLogger.warn("MultiImagePickerViewModel", "Selected index found without valid mapping.", null)
                        null
                    }
                val pickedImage = selectableImage?.pickedImage
                if (pickedImage == null) {
                    AppLogger.warn("MultiImagePickerViewModel", "Selected index found without valid mapping.", null)
                } else {
                    newPickedImages.add(pickedImage)
                }
            }
        }
        return newPickedImages
    }

    /**
     * Turning an image on appends its flat index and stamps the image with the new last position.
     * Turning off the last selected image only pops it. Turning off an earlier image must also
     * move every later selection down one position.
     */
    fun toggleSelection(model: SelectableImage) {
        lock.withLock {
            val availableImages = availableImagesState.value ?: return
            val oldSelectedIndex = model.selectedIndex
            if (oldSelectedIndex == null) {
                // Turning selection on
                val index = availableImages.indexOfImage(model) ?: return
                selectedIndices.add(index)
                val newAvailableImages = availableImages.replaceImageAt(
                    index,
                    model.withSelectedIndex(selectedIndices.lastIndex)
                )
                availableImagesState.value = newAvailableImages
            } else if (oldSelectedIndex == selectedIndices.lastIndex) {
                // Turning selection off for the last selected image
                val selectedIndex = selectedIndices.removeAt(selectedIndices.lastIndex)
                val newAvailableImages = availableImages.replaceImageAt(
                    selectedIndex,
                    model.withSelectedIndex(null)
                )
                availableImagesState.value = newAvailableImages
            } else {
                // Turning selection off in the list
                val shiftedIndex = selectedIndices.removeAt(oldSelectedIndex)
                // For example, with selectedIndices [5, 2, 7], deselecting image 5 at position 0
                // leaves [2, 7]. Images 2 and 7 move from positions 1 and 2 to 0 and 1, and image
                // 5 is cleared, so mapAtIndices receives [2, 7, 5].
                val shiftedImageIndices =
                    (oldSelectedIndex..selectedIndices.lastIndex).map { selectedIndices[it] } + shiftedIndex
                val newAvailableImages = availableImages.mapAtIndices(shiftedImageIndices) { index, f ->
                    if (f is SelectableImage) {
                        f.withSelectedIndex(if (index == shiftedIndex) null else f.selectedIndex?.dec())
                    } else {
                        f
                    }
                }
                availableImagesState.value = newAvailableImages
            }
        }
    }

    /**
     * Appends each URI as a new local image after all current images, so the k-th URI gets flat
     * index total size + k. A new image is selected only while fewer than maxSelected images are
     * selected: with a limit of 10, nine selected and three URIs, only the first new image is
     * selected.
     */
    fun addPickedImages(selectedImages: List<Uri>) {
        val recentlyTakenImages = availableImagesState.value?.localImages?.toMutableList() ?: ArrayList()
        val baseIndex =
            (availableImagesState.value?.existingImages?.size ?: 0) +
            (availableImagesState.value?.recentlyTakenImages?.size ?: 0) +
            (availableImagesState.value?.localImages?.size ?: 0)
        selectedImages.forEachIndexed { index, uri ->
            val shouldSelect = maxSelected == null || selectedIndices.size < maxSelected
            if (shouldSelect) {
                selectedIndices.add(baseIndex + index)
            }
            val recentlyTakenImage = PickedImage(existingImage = null, newImagePath = uri)
            val selectableImage = SelectableImage(
                recentlyTakenImage,
                if (shouldSelect) selectedIndices.lastIndex else null
            )
            recentlyTakenImages.add(selectableImage)
        }
        // When the state is null the copy is null too, so the state stays null.
        availableImagesState.value = availableImagesState.value?.copy(localImages = recentlyTakenImages)
    }
}
