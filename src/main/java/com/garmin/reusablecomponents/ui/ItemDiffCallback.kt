/*
 * Matches Items by key and compares all fields, so changed text under the same key redraws the row
 * in place.
 */
package com.garmin.reusablecomponents.ui

import androidx.recyclerview.widget.DiffUtil
import com.garmin.reusablecomponents.ui.BottomActionSheetFragment.Item

class ItemDiffCallback : DiffUtil.ItemCallback<Item>() {
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem.key == newItem.key
    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem == newItem
}
