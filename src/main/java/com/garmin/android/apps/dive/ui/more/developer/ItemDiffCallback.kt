/*
 * Lets DiffUtil match list entries. PoiCaptureSelectableImage items are matched and compared only
 * by imagePath, while other items are matched with equals.
 */
package com.garmin.android.apps.dive.ui.more.developer

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is PoiCaptureSelectableImage && newItem is PoiCaptureSelectableImage) {
            oldItem.imagePath == newItem.imagePath
        } else {
            oldItem.equals(newItem)
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is PoiCaptureSelectableImage && newItem is PoiCaptureSelectableImage) {
            oldItem.imagePath == newItem.imagePath
        } else {
            (oldItem is PoiCaptureSelectableImage) == (newItem is PoiCaptureSelectableImage)
        }
    }
}
