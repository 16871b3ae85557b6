/*
 * Builds bottom-sheet rows as padded TextViews, each wrapped in an ItemViewHolder. The Item diff
 * callback is cast unchecked to the RecyclerModel callback the base adapter takes, so lists given
 * to this adapter should hold only Items.
 */
package com.garmin.reusablecomponents.ui

import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.garmin.reusablecomponents.ui.BottomActionSheetFragment.Item
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter

@Suppress("UNCHECKED_CAST")
class ItemAdapter(context: Context, callback: DiffUtil.ItemCallback<Item>) : DelegatingListAdapter(context, callback as DiffUtil.ItemCallback<CompositeAdapter.RecyclerModel>) {

    /**
     * Set by BottomActionSheetFragment before it submits a list; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment: BottomActionSheetFragment

    /**
     * viewType is ignored, so every row is the same full-width, wrap-height text view.
     */
    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewHolderBase =
        with(TextView(parent.context)) {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Padding comes from the adapter's context resources: horizontal on both sides,
            // vertical on top and bottom.
            this@ItemAdapter.context.resources.run {
                val paddingHorizontal = getDimensionPixelSize(R.dimen.bottom_action_padding_horizontal)
                val paddingVertical = getDimensionPixelSize(R.dimen.bottom_action_padding_vertical)
                setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
            }
            ItemViewHolder(this@ItemAdapter, this)
        }
}
