/*
 * Forwards a click on an image picker row to the adapter's listener with the holder's current
 * adapter position and the clicked view. Type 0 passes false as the last flag and any other type
 * passes true.
 */
package com.garmin.android.apps.dive.ui.common

import android.view.View
import com.garmin.android.apps.dive.ui.common.ImagePickerRowAdapter.ViewType
import app.clicks.GenericViewHolder

class ImagePickerClickListener(
    private val owner: ImagePickerRowAdapter,
    private val holder: GenericViewHolder,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                owner.listener?.onImageClick(holder.bindingAdapterPosition, ViewType.Image, v, false)
            }
            else -> {
                owner.listener?.onImageClick(holder.bindingAdapterPosition, ViewType.Image, v, true)
            }
        }
    }
}
