/*
 * Binds a SelectableImage model to a grid cell. Glide loads the model's image path into the
 * thumbnail. The checkbox icon, the position text and the overlay appear only when the model has a
 * selected index, and that index is shown counting from one. A click anywhere on the cell goes to
 * a ClickDispatcher built from the mover and the request context.
 */
package com.garmin.android.apps.dive.ui.common.images.grid

import app.adapter.AccessibleViewHolder
import app.dive.util3.CoroutineScopeFactory
import app.dive.util3.withDefaults
import app.adapter.ItemMover
import app.clicks.ClickDispatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.garmin.android.apps.dive.R
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel
import app.imagegrid.PhotoGridDelegate
import java.text.NumberFormat
import views.setVisible

class GridImageViewHolder(
    val requestContext: PhotoGridDelegate,
    view: View,
    mDelegate: ItemMover,
) : AccessibleViewHolder(view, mDelegate) {

    val thumbnail = view.findViewById<ImageView>(R.id.imagePickerThumbnail)
    val mIcon = view.findViewById<ImageView>(R.id.imagePickerCheckBox)
    val mText = view.findViewById<TextView>(R.id.imagePickerPosition)
    val mOverlay = view.findViewById<View>(R.id.imagePickerOverlay)

    init {
        view.setOnClickListener(ClickDispatcher(mDelegate, this, requestContext, 16))
    }

    override fun bindModel(model: RecyclerModel) {
        // The cast throws ClassCastException for any model that is not a SelectableImage.
        model as SelectableImage
        // A model without newImagePath fails the bind instead of showing an empty cell.
        val uri = model.pickedImage.newImagePath ?: throw IllegalStateException("Image has to have a uri.")
        CoroutineScopeFactory.withDefaults(Glide.with(requestContext.mContext).load(uri), requestContext.mContext).into(thumbnail)

        val index = model.selectedIndex

        // Visibility is set on every bind, so a reused holder never keeps the previous item's
        // selection marks.
        mIcon.setVisible(index != null)
        mText.setVisible(index != null)
        mOverlay.setVisible(index != null)
        if (index != null) {
            // For example, selectedIndex 0 displays "1" in the locale's integer format.
            mText.text = NumberFormat.getIntegerInstance().format(index + 1)
        }
    }
}
