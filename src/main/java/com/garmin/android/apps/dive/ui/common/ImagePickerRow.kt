/*
 * Shows a row of picker images next to an add icon, with one adapter that holds both the item list
 * and the click listener. Construction inflates the layout, then the init block attaches the
 * adapter, its layout manager and an item spacing to the recycler view. Callers then push items
 * with setContent and set clickHandler to react to taps.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerImageBinding
import app.lifecycle3.UnitConversions
import app.ui.animation.ItemOffsetDecoration
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

/**
 * Reusable component that represents an image picker row. Contains an image
 * recyclerview that shows a row of photos along with an add photo icon.
 */
class ImagePickerRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val imagePickerAdapter = ImagePickerRowAdapter(context)
    private val binding = RecyclerImageBinding.bind(inflate(context, R.layout.recycler_image, this))

    /**
     * Holds no state of its own: reads and writes go straight to the adapter's listener, so a
     * value set before or after setContent applies to the same adapter.
     */
    var clickHandler: ImageClickHandler?
        get() = imagePickerAdapter.listener
        set(value) {
            imagePickerAdapter.listener = value
        }
    val mAddIcon: ImageView
        get() = binding.image
    val mImagePickerRowImages: RecyclerView
        get() = binding.recyclerView

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        mImagePickerRowImages.apply {
            adapter = imagePickerAdapter
            layoutManager = imagePickerAdapter.createLayoutManager(context)
            // Rect takes left, top, right and bottom, so only the right side gets an offset: 8 dp
            // converted to pixels for the current display.
            addItemDecoration(ItemOffsetDecoration(context, Rect(0, 0, UnitConversions.dpToPx(8, context), 0)))
        }
    }

    fun setContent(items: List<IDiffItem>) {
        imagePickerAdapter.submitList(items)
    }
}
