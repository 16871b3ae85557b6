/*
 * Shows a list of named items in a RecyclerView and marks only the row at selectedPosition with a
 * visible icon. The item list is handed to the ListAdapter once, at construction, and rows are
 * matched by id through ItemDiffCallback. Each view holder inflates one row layout and attaches an
 * ItemClickListener built from the adapter and the holder. Because selectedPosition is read on
 * every bind, a change to it shows only on rows that are bound again.
 */
package com.garmin.androiddynamicsettings.app.presentationlayer

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.dive.R
import shared.modules.settings.ui.listeners.ItemClickListener

class SelectableListAdapter(context: Context, items: List<SelectableItem>, var selectedPosition: Int): ListAdapter<SelectableListAdapter.SelectableItem, SelectableListAdapter.ItemViewHolder>(ItemDiffCallback()) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The list passed to the constructor becomes the adapter's first contents, so rows appear
     * without a separate submit call.
     */
    init {
        submitList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(inflater.inflate(R.layout.dsl_selection_view, parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.titleView.text = getItem(position).name
        // With selectedPosition 2, row 2 shows the icon and every other row hides it with GONE,
        // freeing its space; a value of -1 or one past the end hides it on all rows.
        holder.iconView.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
    }

    inner class ItemViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        val titleView: TextView = containerView.findViewById(R.id.selected_title_text_view)
        val iconView: ImageView = containerView.findViewById(R.id.selected_option_image_view)

        init {
            containerView.setOnClickListener(ItemClickListener(this@SelectableListAdapter, this))
        }
    }

    /**
     * The id is written before the name, and createFromParcel reads them back in that same order,
     * so the two must be changed together.
     */
    data class SelectableItem(val id: Int, val name: String): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(name)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR: Parcelable.Creator<SelectableItem> {
            override fun createFromParcel(parcel: Parcel): SelectableItem = SelectableItem(parcel.readInt(), parcel.readString()!!)

            override fun newArray(size: Int): Array<SelectableItem?> = arrayOfNulls(size)
        }
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<SelectableItem>() {
        /**
         * Rows count as the same item when their ids match, even if the names differ; a renamed
         * item with the same id is rebound in place rather than removed and re-added.
         */
        override fun areItemsTheSame(oldItem: SelectableItem, newItem: SelectableItem): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: SelectableItem, newItem: SelectableItem): Boolean = oldItem == newItem
    }
}
