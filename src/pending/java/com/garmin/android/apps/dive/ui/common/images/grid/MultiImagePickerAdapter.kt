/*
 * Drives a photo picker grid: position 0 opens the camera, and later cells show existing images,
 * then local ones. Picks are kept as adapter positions in a multi-select list, seeded with the
 * given positions plus every existing image. Each picked cell shows its pick order. Taps toggle a
 * pick, renumber later picks and report the positions through onSelectionChanged. A dialog appears
 * when maxCount would be exceeded.
 */
package com.garmin.android.apps.dive.ui.common.images.grid

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.itemlist.SelectItemList
import shared.app.base.ui.adapter.BaseListAdapter
import views.setVisible as makeVisibleIf
import shared.app.main.ui.common.util.extensions.selection.MultiSelectItemList
import shared.app.widgets.dialog.AlertDialogBuilder

/**
 * selectedPositions are adapter positions (camera at 0), not list indices; maxCount also counts
 * the pre-selected existing images.
 */
class MultiImagePickerAdapter(
    context: Context,
    private var localImages: List<Uri>,
    private val existingImages: List<Uri>,
    private val selectedPositions: List<Int>?,
    private val listener: SelectionListener,
    private val maxCount: Int
) : BaseListAdapter<Uri>(context, ItemDiffCallback()) {

    interface SelectionListener {
        fun onCameraClick()
    }

    private val selectItemList: SelectItemList = MultiSelectItemList(true, null).apply {
        val selected = selectedPositions?.toMutableList() ?: mutableListOf()

        // Existing images are shifted by one because the camera item takes position 0
        val existingImagePositions = existingImages.mapIndexed { index, _ -> index + 1 }
        // The union keeps the given order and appends missing existing positions without
        // duplicates; e.g. given [1, 4] and two existing images, the selection becomes [1, 4, 2].
        this.setSelection(selected.union(existingImagePositions).toMutableList())
    }

    var onSelectionChanged: ((List<Int>) -> Unit)? = null

    init {
        submitList(existingImages + localImages)
    }

    fun getSelectedPositions(): List<Int> {
        return selectItemList.selectedItems()
    }

    /**
     * The enum ordinal serves as the view type code that onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> ViewType.Camera
        else -> ViewType.Image
    }.ordinal

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseListAdapter.ViewHolder {
        return when (viewType) {
            ViewType.Camera.ordinal -> CameraViewHolder(inflater.inflate(R.layout.view_multi_picker_camera_item, parent, false))
            ViewType.Image.ordinal -> ImageViewHolder(inflater.inflate(R.layout.view_multi_picker_image_item, parent, false))
            else -> throw Exception("Invalid view type in Multi Image Adapter")
        }
    }

    inner class CameraViewHolder(override val containerView: View) : BaseListAdapter.ViewHolder(containerView) {
        override fun bind(position: Int) {
            containerView.setOnClickListener {
                // Opening the camera is refused once maxCount picks exist.
                if (selectItemList.selectedItems().size >= maxCount) {
                    showLimitReachedDialog(containerView)
                    return@setOnClickListener
                }
                listener.onCameraClick()
            }
        }
    }

    inner class ImageViewHolder(override val containerView: View) : BaseListAdapter.ViewHolder(containerView) {
        override fun bind(position: Int) {
            // Adapter position 1 maps to list item 0, since position 0 is the camera cell.
            val imageUri = getItem(position - 1)
            Glide.with(containerView.context).load(getItem(position - 1))
                .into(findChildView(R.id.multi_picker_image_view) as ImageView)

            val isSelected = selectItemList.selectedSet.contains(position)
            (findChildView(R.id.multi_picker_selected_icon) as ImageView).makeVisibleIf(isSelected)
            (findChildView(R.id.multi_picker_selected_text) as TextView).makeVisibleIf(isSelected)
            findChildView(R.id.multi_picker_selected_overlay)!!.makeVisibleIf(isSelected)
            (findChildView(R.id.multi_picker_selected_text) as TextView).text = "${selectItemList.selectedItems().indexOf(position) + 1}"

            containerView.setOnClickListener {
                val selectionIndex = selectItemList.selectedItems().indexOf(position)
                // A new pick is refused at the cap, but unpicking an already chosen image is
                // always allowed.
                if (selectionIndex == -1 && selectItemList.selectedItems().size >= maxCount) {
                    showLimitReachedDialog(containerView)
                    return@setOnClickListener
                } else {
                    selectItemList.toggle(position)
                }

                // Items after a removed selection get a new number, so they are redrawn
                if (selectionIndex != -1) {
                    // Redrawing starts at the removed pick's old index and runs to the end of the
                    // current selection.
                    for (index in selectionIndex until selectItemList.selectedItems().size) {
                        notifyItemChanged(selectItemList.selectedItems()[index])
                    }
                }

                onSelectionChanged?.invoke(getSelectedPositions())
                notifyItemChanged(position)
            }
        }

        /**
         * Lazily created per-holder cache of findViewById results; a null result is stored but
         * looked up again on the next call.
         */
        private var viewCache: MutableMap<Int, View?>? = null
        fun findChildView(id: Int) : View? {
            if (viewCache == null) {
                viewCache = HashMap()
            }

            var view: View? = viewCache!![id]
            if (view == null) {
                view = containerView.findViewById(id)
                viewCache!![id] = view
            }
            return view
        }
    }

    /**
     * Both checks use plain Uri equality, so badge and overlay updates depend on the explicit
     * notifyItemChanged calls.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<Uri>() {
        override fun areItemsTheSame(oldItem: Uri, newItem: Uri): Boolean {
            // Items are compared by their Uri
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Uri, newItem: Uri): Boolean {
            return oldItem == newItem
        }
    }

    enum class ViewType {
        Camera,
        Image
    }

    private fun showLimitReachedDialog(containerView: View) {
        AlertDialogBuilder.create(containerView.rootView.context).apply {
            setTitle(context.getString(R.string.photo_limit_reached))
            setMessage(String.format(context.getString(R.string.you_can_add_total_photos), maxCount))
            setPositiveButton(R.string.lbl_ok) { _, _ -> }
        }.show()
    }
}
