/*
 * Shows capture images in a single row type: every position reports view type 0, and each holder
 * is a BoundViewHolder over a freshly inflated binding, which puts it in image mode. Reading
 * activity before it is assigned makes lateinit throw.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import app.binding.DecodeContext
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase

class PelsaLinPoiImageCaptureAdapter(
    context: Context,
    itemCallback: DiffUtil.ItemCallback<*>
) : DelegatingListAdapter(context, itemCallback) {
    lateinit var activity: PelsaLinPOIImageCaptureActivity

    override fun getItemViewType(position: Int): Int = 0

    override fun createViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): ViewHolderBase = BoundViewHolder(this, DecodeContext.inflate(inflater, parent))
}
