package app.dive.transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.RecordMetaData

/**
 * Draws the depth profile of a shared dive into a [widthPx] × [heightPx] bitmap with a clear
 * background, in the chosen share colour: time runs left to right and depth downwards, the
 * deepest point touching the bottom edge. The mini dive's records are used when there is one,
 * else the dive's own. [bitmap] is null when there are no depth samples to draw.
 */
class ShareGraphRenderer(
    context: Context,
    diveDetail: DiveDetail,
    apneaDive: ApneaDive?,
    @ColorRes colorRes: Int,
    widthPx: Int,
    heightPx: Int,
) {
    val bitmap: Bitmap?

    init {
        val records = apneaDive?.records ?: diveDetail.recordsBlocking
        val depthPosition = records?.getMetaDataPosition(RecordMetaData.Key.Depth)
        val depths = if (records != null && depthPosition != null) {
            records.recordData.mapNotNull { it.getOrNull(depthPosition) }
        } else {
            emptyList()
        }
        val maxDepth = depths.maxOrNull() ?: 0.0
        bitmap = if (depths.size < 2 || maxDepth <= 0.0 || widthPx <= 0 || heightPx <= 0) {
            null
        } else {
            val strokeWidth = 2f * context.resources.displayMetrics.density
            // The line is inset by half its width so it is not clipped at the edges.
            val inset = strokeWidth / 2f
            val drawWidth = widthPx - 2f * inset
            val drawHeight = heightPx - 2f * inset
            val path = Path()
            depths.forEachIndexed { index, depth ->
                val x = inset + drawWidth * index / (depths.size - 1)
                val y = inset + drawHeight * (depth / maxDepth).toFloat()
                if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                this.strokeWidth = strokeWidth
                strokeJoin = Paint.Join.ROUND
                strokeCap = Paint.Cap.ROUND
                color = ContextCompat.getColor(context, colorRes)
            }
            Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888).also {
                Canvas(it).drawPath(path, paint)
            }
        }
    }
}
