/*
 * Holds the images shown in the picker grid as three lists that share one flat index space:
 * recently taken images come first, then existing images, then local images. Each method converts
 * between a flat index and a position in one list by using the sizes of the lists before it. The
 * methods that change an entry return a new instance built from copied lists rather than editing
 * this one. The view model stores flat indices in its selection list and uses these methods to
 * find images and restamp them when the selection changes.
 */
package com.garmin.android.apps.dive.ui.common.images.grid

import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

data class AvailableImages(
    val recentlyTakenImages: List<SelectableImage>,
    val existingImages: List<SelectableImage>,
    val localImages: List<SelectableImage>,
) {
    /**
     * Applies transform to the entry at each flat index and returns the result. Indices that fall
     * outside all three lists are skipped, and transform must return a SelectableImage or the cast
     * fails.
     */
    fun mapAtIndices(indices: List<Int>, transform: (Int, RecyclerModel) -> RecyclerModel): AvailableImages {
        if (indices.isEmpty()) return copy()
        val existingImages = existingImages.toMutableList()
        val localImages = localImages.toMutableList()
        val recentlyTakenImages = recentlyTakenImages.toMutableList()

        // For example, with one recently taken, two existing and three local images, flat index 4
        // gives existingImageIndex 4 - 1 = 3, which is out of range, and localImageIndex 4 - 2 - 1
        // = 1, so local image 1 is transformed.
        indices.forEach { oldIndex ->
            val localImageIndex = oldIndex - existingImages.size - recentlyTakenImages.size
            val existingImageIndex = oldIndex - recentlyTakenImages.size
            when {
                oldIndex in recentlyTakenImages.indices -> {
                    val newItem = transform(oldIndex, recentlyTakenImages[oldIndex])
                    recentlyTakenImages[oldIndex] = newItem as SelectableImage
                }
                existingImageIndex in existingImages.indices -> {
                    val newItem = transform(oldIndex, existingImages[existingImageIndex])
                    existingImages[existingImageIndex] = newItem as SelectableImage
                }
                localImageIndex in localImages.indices -> {
                    val newItem = transform(oldIndex, localImages[localImageIndex])
                    localImages[localImageIndex] = newItem as SelectableImage
                }
            }
        }

        return AvailableImages(recentlyTakenImages, existingImages, localImages)
    }

    /**
     * Uses the same mapping as mapAtIndices for a single index; an index past the end of all three
     * lists returns an unchanged copy.
     */
    fun replaceImageAt(index: Int, newSelectableImage: SelectableImage): AvailableImages {
        if (index in recentlyTakenImages.indices) {
            val newRecentlyTakenImages = recentlyTakenImages.toMutableList()
            newRecentlyTakenImages[index] = newSelectableImage
            return copy(recentlyTakenImages = newRecentlyTakenImages)
        }
        val newIndex = index - recentlyTakenImages.size
        if (newIndex in existingImages.indices) {
            val newExistingImages = existingImages.toMutableList()
            newExistingImages[newIndex] = newSelectableImage
            return copy(existingImages = newExistingImages)
        }
        val newIndex2 = index - recentlyTakenImages.size - existingImages.size
        if (newIndex2 in localImages.indices) {
            val newLocalImages = localImages.toMutableList()
            newLocalImages[newIndex2] = newSelectableImage
            return copy(localImages = newLocalImages)
        }
        return copy()
    }

    /**
     * Finds a model's flat index by uuid. Images that carry an existing image are searched only
     * among existing images, others among recently taken and then local images, and null means
     * there was no match.
     */
    fun indexOfImage(model: SelectableImage): Int? {
        val pickedImage = model.pickedImage
        if (pickedImage.existingImage != null) {
            val existingImageIndex = existingImages
                .indexOfFirst { it.pickedImage.uuid == pickedImage.uuid }
                .takeIf { it != -1 }
            if (existingImageIndex != null) {
                return recentlyTakenImages.size + existingImageIndex
            }
        } else {
            val recentlyTakenImageIndex = recentlyTakenImages
                .indexOfFirst { it.pickedImage.uuid == pickedImage.uuid }
                .takeIf { it != -1 }
            if (recentlyTakenImageIndex != null) {
                return recentlyTakenImageIndex
            }
            val localImageIndex = localImages
                .indexOfFirst { it.pickedImage.uuid == pickedImage.uuid }
                .takeIf { it != -1 }
            if (localImageIndex != null) {
                return existingImages.size + recentlyTakenImages.size + localImageIndex
            }
        }
        return null
    }
}
