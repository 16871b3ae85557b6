/*
 * Binds a device row: the device name and a 48dp icon slot are set at once, and the device image
 * loads asynchronously in the context's lifecycle scope. The coroutine first asks ImageCache for a
 * bitmap when there is an image URL. It then builds a Glide request from the URL and that bitmap,
 * with the item's placeholder and a 42dp size, into the row's icon. loadJob holds the single
 * in-flight load for this holder.
 */
package com.garmin.android.apps.dive.ui.logs.details

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.common.RowConfig
import pridavex.DiveDeviceItem
import pridavex.GroupedViewHolder
import app.util2.LifecycleScopes
import app.util4.TextUtils2
import app.lifecycle3.UnitConversions
import app.devices4.ImageCache
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ImageRowViewHolder(
    private val adapter: FenveTixAdapter,
    private val rowView: ImageTitleSubtitleRow
) : GroupedViewHolder(rowView) {
    /**
     * The coroutine of the most recent image load, kept so a rebind can cancel it.
     */
    private var loadJob: Job? = null

    override fun getItem(position: Int): IDiffItem {
        return adapter.getItem(position) as IDiffItem
    }

    override fun bind(position: Int) {
        // Items that are not DiveDeviceItem leave the row unchanged.
        val item = getItem(position) as? DiveDeviceItem ?: return
        rowView.setConfig(
            RowConfig(
                title = item.deviceName,
                iconSize = UnitConversions.dpToPx(
                    48, rowView.context
                )
            )
        )

        // Cancels the previous item's load before starting a new one, because a recycled holder's
        // view is reused for another device.
        loadJob?.cancel()
        // The image size is 42dp, smaller than the 48dp icon slot set above.
        val imageSizePx = UnitConversions.dpToPx(42, rowView.context)
        loadJob = LifecycleScopes.getLifecycleScope(rowView.context).launch {
            // When there is no URL, the cache is skipped and loadDrawableOrBitmap gets a null URL
            // and a null bitmap.
            val imageBitmap: Bitmap? = if (item.deviceImageUrl == null) {
                null
            } else {
                ImageCache.loadImage(item.deviceImageUrl)
            }

            val drawableOrBitmap = TextUtils2.loadDrawableOrBitmap(
                Glide.with(rowView.context), item.deviceImageUrl, imageBitmap
            )

            val glideImageTarget =
                drawableOrBitmap.apply(RequestOptions().placeholder(ContextCompat.getDrawable(rowView.context, item.placeholderDrawableId)))
                    .override(imageSizePx, imageSizePx)

            glideImageTarget.into(rowView.iconView)
        }
    }
}
