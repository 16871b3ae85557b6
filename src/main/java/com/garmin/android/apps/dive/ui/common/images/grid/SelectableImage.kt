/*
 * Wraps a picked image as a grid item model, together with its position in the selection order,
 * which is null when the image is unselected.
 */
package com.garmin.android.apps.dive.ui.common.images.grid

import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity.PickedImage
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel
import app.dive.util.DiveUtils

data class SelectableImage(
    val pickedImage: PickedImage,
    val selectedIndex: Int?,
): RecyclerModel {
    fun withSelectedIndex(index: Int?): SelectableImage =
        copy(selectedIndex = index)

    /**
     * Compares content, including selectedIndex, while isTheSameAs compares only the picked image.
     * So a change of selection alone keeps the item's identity but changes its content.
     */
    override fun isEqualTo(other: RecyclerModel): Boolean {
        return (other as? SelectableImage)?.let {
            pickedImage.isEqualTo(it.pickedImage) && selectedIndex == it.selectedIndex
        } ?: false
    }

    override fun isTheSameAs(other: RecyclerModel): Boolean {
        return (other as? SelectableImage)?.let { pickedImage.isTheSameAs(it.pickedImage) } ?: false
    }

    override fun getChangePayload(other: RecyclerModel): Any? {
        DiveUtils.validateRecyclerModel(other)
        return null
    }
}
