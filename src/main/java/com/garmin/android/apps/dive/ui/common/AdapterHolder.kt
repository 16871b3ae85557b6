package com.garmin.android.apps.dive.ui.common

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ViewHolderBase
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import kotlinx.coroutines.launch

/**
 * A plain square ImageView in an image picker row: kind 0 is the add button, kind 1 a video
 * thumbnail. A tap reports the item's position and kind to the adapter's listener.
 */
class AdapterHolder(
    private val adapter: ImagePickerRowAdapter,
    val imageView: ImageView,
    private val kind: Int
) : ViewHolderBase(imageView) {

    override fun bind(position: Int) {
        val size = (adapter.thumbnailSize * imageView.resources.displayMetrics.density).toInt()
        imageView.layoutParams = RecyclerView.LayoutParams(size, size)
        when (kind) {
            0 -> {
                val item = adapter.getItem(position) as AddButtonItem
                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                imageView.setImageResource(R.drawable.ic_circle_plus)
                imageView.contentDescription = imageView.context.getString(R.string.accessibility_button_add)
                // A disabled button stays visible at half opacity and ignores taps.
                imageView.isEnabled = item.isEnabled
                imageView.alpha = if (item.isEnabled) 1f else 0.5f
                imageView.setOnClickListener { view ->
                    adapter.listener?.onImageClick(bindingAdapterPosition, ImagePickerRowAdapter.ViewType.AddButton, view, false)
                }
            }
            else -> {
                val item = adapter.getItem(position)
                val media = (item as? VideoMediaModel)?.videoMedia ?: item as VideoMedia
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                // The thumbnail loads in the adapter's scope, so the load's lifetime follows the
                // adapter.
                adapter.scope.launch { VideoThumbnailLoader(adapter, media, this@AdapterHolder).load() }
                imageView.setOnClickListener { view ->
                    adapter.listener?.onImageClick(bindingAdapterPosition, ImagePickerRowAdapter.ViewType.Video, view, false)
                }
            }
        }
    }
}
