/*
 * Shows one share-image overlay as a thumbnail in a list. Binding sets an accessibility
 * description and a tap handler that picks the overlay, then starts an image load in the owner's
 * lifecycle scope. The load renders the share image on an IO thread, scales it to a square
 * thumbnail and wraps it in a 2 dp border that is coloured only when the overlay is selected.
 * imageJob holds the load in flight so that a rebind can cancel it, and the bitmap shown before is
 * recycled once it is replaced.
 */
package com.garmin.android.apps.dive.ui.logs.details

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.isOpenWaterApnea
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel
import app.adapter.AccessibleViewHolder
import app.adapter.ItemMover
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import text.buildSentence
import kotlin.math.roundToInt

/**
 * Holds the thumbnail view of a share image in the dive log gallery.
 */
internal class FenveTixImageHolder(
    private val owner: OverlayAdapterDelegate,
    itemView: View,
    mDelegate: ItemMover,
) : AccessibleViewHolder(itemView, mDelegate) {
    // Image view
    private val imageView: ImageView = itemView.findViewById(R.id.image)

    /**
     * Load started by the latest bindModel; null until the first bind.
     */
    private var imageJob: Job? = null

    override fun bindModel(model: RecyclerModel) {
        val diveImage = model as OverlayModel
        val context = owner.mContext
        val data = diveImage.shareData
        val isOpenWaterApnea = data.diveType.isOpenWaterApnea()
        val isMiniDive = data.isMini
        val isPoolApnea = data.isPoolApnea

        // Every stats overlay type gets the open-to-edit hint plus metric names; Empty gets only
        // the hint.
        val contentDescription = when (diveImage.type) {
            DiveShareStatsViewModel.OverlayType.Stats,
            DiveShareStatsViewModel.OverlayType.StatsType,
            DiveShareStatsViewModel.OverlayType.StatsNameDate,
            DiveShareStatsViewModel.OverlayType.StatsNameDateDevice,
            -> {
                // Build a content description for this image from the metrics it shows.
                val builder = mutableListOf<CharSequence>()
                builder += context.getString(R.string.dive_gallery_open_to_edit)
                // The checks run in order, so a mini dive that is also flagged as apnea is
                // described by its depth metrics; pool apnea is reached only when neither earlier
                // flag is set.
                if (isMiniDive) {
                    builder += context.getString(R.string.descriptor_max_depth)
                    builder += context.getString(R.string.descriptor_average_depth)
                } else if (isOpenWaterApnea) {
                    builder += context.getString(R.string.descriptor_bottom_time)
                    builder += context.getString(R.string.formula_descriptor_total_temp)
                    builder += context.getString(R.string.formula_descriptor_ascent_descent_rate)
                    builder += context.getString(R.string.descriptor_surface_interval)
                } else if (isPoolApnea) {
                    builder += context.getString(R.string.descriptor_max_speed)
                    builder += context.getString(R.string.title_target_times)
                } else {
                    builder += context.getString(R.string.descriptor_max_depth)
                    builder += context.getString(R.string.descriptor_average_depth)
                    builder += context.getString(R.string.descriptor_dive_time)
                }
                buildSentence(context, builder)
            }
            DiveShareStatsViewModel.OverlayType.Empty,
            -> {
                context.getString(R.string.dive_gallery_open_to_edit)
            }
        }
        imageView.contentDescription = contentDescription
        // A tap picks this overlay for the shared image.
        imageView.setOnClickListener { owner.listener?.activity?.mViewModel?.setOverlay(diveImage.type) }
        // Start loading the new image, then cancel a load still running for the previous model.
        val job = owner.mLifecycleScope.launch { updateImage(diveImage) }
        imageJob?.cancel()
        imageJob = job
    }

    private suspend fun updateImage(diveImage: OverlayModel) {
        // For example, a thumbnailSize of 120.4 gives a 120 by 120 scaled image.
        val side = owner.thumbnailSize.roundToInt()
        val type = diveImage.type
        val data = diveImage.shareData

        // Draw the image on an IO thread.
        val imageBitmap =
            withContext(Dispatchers.IO) {
                ShareImageBuilder(owner.mContext, type, data, owner.mOriginalImageUri).build(this)
            }

        // When the builder produces no bitmap, the view is cleared rather than left showing the
        // previous model's image.
        if (imageBitmap == null) {
            // Clear the ImageView
            imageView.setImageDrawable(null)
            return
        }
        var result = Bitmap.createScaledBitmap(imageBitmap, side, side, true)

        // 2 dp converted to pixels, e.g. 5 px at density 2.625 (5.25 rounded), which makes the
        // bordered bitmap 130 by 130 for a 120 px thumbnail.
        val strokePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, owner.mContext.resources.displayMetrics).roundToInt()
        val strokeColor =
            if (diveImage.selected) {
                ContextCompat.getColor(owner.mContext, com.garmin.android.apps.dive.R.color.garmin_primary100)
            } else {
                // Unselected thumbnails keep the same padded size with a transparent border, so
                // selection changes only the colour, not the layout.
                ContextCompat.getColor(owner.mContext, android.R.color.transparent)
            }
        val strokeBitmap = Bitmap.createBitmap(result.width + 2 * strokePx, result.height + 2 * strokePx, Bitmap.Config.ARGB_8888)
        // The whole canvas is filled with the border colour first, then the thumbnail is drawn
        // inset by strokePx, leaving the fill visible only around its edges.
        Canvas(strokeBitmap).apply {
            drawColor(strokeColor)
            drawBitmap(result, strokePx.toFloat(), strokePx.toFloat(), null)
        }
        // createScaledBitmap can return the source itself when no resizing is needed, so only a
        // separate scaled copy is recycled here.
        if (result != imageBitmap) {
            result.recycle()
        }
        result = strokeBitmap

        // Load the bitmap in the ImageView
        val oldDrawable = imageView.drawable
        val oldBitmap = (if (oldDrawable is BitmapDrawable) oldDrawable.bitmap else null)
        imageView.setImageBitmap(result)
        // The old bitmap is recycled only after the view holds the new one, so the view is not
        // left pointing at a recycled bitmap.
        oldBitmap?.recycle()
    }
}
