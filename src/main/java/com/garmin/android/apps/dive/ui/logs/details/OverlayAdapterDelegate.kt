/*
 * Plugs overlay rows into the item-delegate adapter. It claims OverlayModel items and inflates
 * each one into a holder that is given this delegate, so the holder can reach its context, scope,
 * image uri and listener.
 */
package com.garmin.android.apps.dive.ui.logs.details

import app.adapter.AccessibleViewHolder
import app.adapter.ItemDelegate
import app.adapter.ItemMover
import android.content.Context
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import com.garmin.android.apps.dive.R

class OverlayAdapterDelegate(
    val mContext: Context,
    val mLifecycleScope: LifecycleCoroutineScope,
    val mOriginalImageUri: Uri,
    val listener: DiveShareStatsHolder?,
) : ItemDelegate {

    /**
     * Converts 85 dp to pixels once for the device's density; at density 3, for example, this
     * gives 255 px.
     */
    val thumbnailSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        85f,
        mContext.resources.displayMetrics,
    )

    override fun getModelClass(): Class<*> {
        return OverlayModel::class.java
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, delegate: ItemMover): AccessibleViewHolder {
        val itemView = inflater.inflate(R.layout.diveshare_overlay_view, parent, false)
        return FenveTixImageHolder(this, itemView, delegate)
    }
}
