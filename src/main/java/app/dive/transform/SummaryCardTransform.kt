/*
 * Builds the compact share card. It copies the source onto a square canvas (side equal to the
 * source width), lays a background drawable over it, then draws a left-to-right row of label/value
 * pairs along the bottom. drawLabelPair draws one pair and returns how far right it reached and
 * how high, so each call in transform's chains starts sectionMargin past the previous pair, and
 * the smallest top becomes topLine. shareData picks which pairs appear. The graph (skipped for
 * pool apnea) sits 8 dp above topLine, and the logo is drawn last.
 */
package app.dive.transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import strings.stringOrDefault
import app.dive.util3.ValueFormatter.formatDuration
import app.lifecycle3.UnitConversions.dpToPx
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.isOpenWaterApnea
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * No paint here sets textAlign, so text uses the default left alignment, and every x passed around
 * is a left edge.
 */
class SummaryCardTransform(
    shareData: ShareData,
    context: Context
) : ShareBitmapTransform(
    shareData,
    context
) {

    val className: String = SummaryCardTransform::class.java.name

    /**
     * Reports the class name as the key, identical for every instance whatever its shareData.
     */
    override fun getKey() = className

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The result is square with side toTransform.width, while text is anchored to
        // toTransform.height.
        val resultBitmap =
            Bitmap.createBitmap(toTransform.width, toTransform.width, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)

        canvas.drawBitmap(toTransform, 0f, 0f, null)
        // draw background
        AppCompatResources.getDrawable(context, R.drawable.ic_share_bg)?.toBitmap(toTransform.width, toTransform.height)
            ?.let { bitmap ->
                canvas.drawBitmap(bitmap, 0f, 0f, null)
            }

        // Multiplies every size below so the layout grows with the source height.
        val textScaleFactor = toTransform.height * scale
        // Label paint; drawLabelPair places these labels lowest in each pair.
        val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, shareData.colorRes)
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                13f,
                context.getResources().getDisplayMetrics()
            ) * textScaleFactor
        }

        // Bold value paint; drawLabelPair places each value above its label.
        val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface =
                Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            color = ContextCompat.getColor(context, shareData.colorRes)
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                17f,
                context.getResources().getDisplayMetrics()
            ) * textScaleFactor
        }

        val dividerMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            6f,
            context.getResources().getDisplayMetrics()
        ) * textScaleFactor
        val labelMargin = context.resources.getDimensionPixelSize(R.dimen.cardview_compat_inset_shadow) * textScaleFactor
        val partialMargin = context.resources.getDimensionPixelSize(R.dimen.partial_margin) * textScaleFactor
        // Horizontal gap between one pair's right edge and the next pair's start.
        val sectionMargin = context.resources.getDimensionPixelSize(R.dimen.divider_margin) * textScaleFactor

        val configMetrics = ConfigMetricsShort(dividerMargin, labelMargin, partialMargin, toTransform.height.toFloat())

        // Starts at the bottom of the source and is lowered to the highest top reported by any
        // pair.
        var topLine = toTransform.height.toFloat()
        when {
            shareData.isMini -> {
                // Mini card: the first pair starts partialMargin from the left. Each also records
                // the top of the pair just drawn, and each let starts the next pair at that pair's
                // lastXPos plus sectionMargin. topLineMax holds only the final pair, so its top is
                // folded in afterwards.
                val topLineMax = drawLabelPair(
                    canvas,
                    upperTitle,
                    maxDepth,
                    labelPaint,
                    titlePaint,
                    partialMargin,
                    configMetrics
                )
                    .also { results ->
                        topLine = min(topLine, results.topYPos)
                    }.let { results ->
                        drawLabelPair(
                            canvas,
                            upperSubtitle,
                            bottomTime,
                            labelPaint,
                            titlePaint,
                            results.lastXPos + sectionMargin,
                            configMetrics
                        )
                    }
                topLine = min(topLine, topLineMax.topYPos)
            }
            // Open-water apnea: four pairs chained the same way (distance, longest apnea, surface
            // time, number of dives).
            shareData.diveType.isOpenWaterApnea() -> {
                val topLineMax = drawLabelPair(
                    canvas,
                    context.getString(R.string.apnea_distance_label).uppercase(Locale.ROOT),
                    shareData.maxDepth.formatWithRate(context),
                    labelPaint,
                    titlePaint,
                    partialMargin,
                    configMetrics
                ).also { results ->
                    topLine = min(topLine, results.topYPos)
                }.let { results ->
                    drawLabelPair(
                        canvas,
                        context.getString(R.string.dive_longest_apnea).uppercase(Locale.ROOT),
                        formatDuration(context, shareData.longestApnea),
                        labelPaint,
                        titlePaint,
                        results.lastXPos + sectionMargin,
                        configMetrics
                    )
                }.also { results ->
                    topLine = min(topLine, results.topYPos)
                }.let { results ->
                    drawLabelPair(
                        canvas,
                        context.getString(R.string.dive_surface_time).uppercase(Locale.ROOT),
                        formatDuration(context, shareData.surfaceTime),
                        labelPaint, titlePaint,
                        results.lastXPos + sectionMargin, configMetrics
                    )
                }.also { results ->
                    topLine = min(topLine, results.topYPos)
                }.let { results ->
                    drawLabelPair(
                        canvas,
                        context.getString(R.string.dive_number).uppercase(Locale.ROOT),
                        shareData.numDives.run {
                            // A non-null count gets locale integer grouping; a null count falls
                            // back to stringOrDefault.
                            if (this != null) NumberFormat.getIntegerInstance()
                                .format(this)
                                ?: shareData.numDives.stringOrDefault()
                            else shareData.numDives.stringOrDefault()
                        },
                        labelPaint,
                        titlePaint,
                        results.lastXPos + sectionMargin,
                        configMetrics
                    )
                }
                topLine = min(topLine, topLineMax.topYPos)
            }
            // Pool apnea: two pairs, and no graph is drawn afterwards.
            shareData.isPoolApnea -> {
                val topLineMax = drawLabelPair(
                    canvas,
                    upperHeader,
                    numDives,
                    labelPaint,
                    titlePaint,
                    partialMargin,
                    configMetrics
                )
                    .also { results ->
                        topLine = min(topLine, results.topYPos)
                    }.let { results ->
                        drawLabelPair(
                            canvas,
                            upperFooter,
                            bottomTime,
                            labelPaint,
                            titlePaint,
                            results.lastXPos + sectionMargin,
                            configMetrics
                        )
                    }
                topLine = min(topLine, topLineMax.topYPos)
            }
            else -> {
                // Default card: three pairs (maximum depth, bottom time, gas).
                val topLineMax = drawLabelPair(
                    canvas,
                    context.getString(R.string.dive_maximum_depth).uppercase(Locale.ROOT),
                    shareData.maxDepth.formatWithRate(context),
                    labelPaint,
                    titlePaint,
                    partialMargin,
                    configMetrics
                ).also { results ->
                    topLine = min(topLine, results.topYPos)
                }.let { results ->
                    drawLabelPair(
                        canvas,
                        upperSubtitle,
                        bottomTime,
                        labelPaint,
                        titlePaint,
                        results.lastXPos + sectionMargin,
                        configMetrics
                    )
                }.also { results ->
                    topLine = min(topLine, results.topYPos)
                }.let { results ->
                    drawLabelPair(
                        canvas,
                        context.getString(R.string.fenvetix_FenveTixEntryInfo_gasLabel).uppercase(Locale.ROOT),
                        shareData.gas,
                        labelPaint,
                        titlePaint,
                        results.lastXPos + sectionMargin,
                        configMetrics
                    )
                }
                topLine = min(topLine, topLineMax.topYPos)
            }
        }

        // When a graph is returned, it is drawn at the left edge with its bottom 8 dp (scaled)
        // above the highest text.
        if (!shareData.isPoolApnea) {
            createGraphBitmap(textScaleFactor, toTransform).also {
                if (it != null) {
                    canvas.drawBitmap(
                        it,
                        0f,
                        topLine - it.height - dpToPx(8, context) * textScaleFactor,
                        null
                    )
                }
            }
        }

        // Draws the logo last so it stays on top.
        drawLogo(textScaleFactor, canvas, toTransform)

        return resultBitmap
    }

    companion object {
        /**
         * Draws topText lowest, partialMargin above totalHeight, and bottomText separatorMargin
         * above it, both left-aligned at xPos. It returns a DimensPosition made from the rightmost
         * x either line reaches and the y of the upper line's top.
         */
        fun drawLabelPair(
            canvas: Canvas,
            topText: String,
            bottomText: String,
            topPaint: Paint,
            bottomPaint: Paint,
            xPos: Float,
            configMetrics: ConfigMetricsShort
        ) = Rect().run {
            var newXPos = xPos
            // Measures upward from the bottom of the source.
            var newYPos = configMetrics.totalHeight

            topPaint.getTextBounds(topText, 0, topText.length, this)
            // for preventing element content to start on a negative x position
            newXPos -= left.toFloat()
            // Moves up from the bottom edge by partialMargin before placing the lower line.
            newYPos -= configMetrics.partialMargin
            canvas.drawText(topText, newXPos, newYPos - bottom, topPaint)

            // The right edge of the lower line, never left of xPos. With xPos 40, bounds.left 3
            // and width 100, the text is drawn at 37 and ends at 137.
            val rightXPos = max(xPos, newXPos + width())
            // Uses the lower line's height before the shared Rect is overwritten by the next
            // measurement.
            newYPos -= height()
            bottomPaint.getTextBounds(bottomText, 0, bottomText.length, this)
            // for preventing element content to start on a negative x position
            newXPos = xPos - left
            newYPos -= configMetrics.separatorMargin
            // Subtracting bounds.bottom puts the upper line's lowest pixel on newYPos.
            canvas.drawText(bottomText, newXPos, newYPos - bottom, bottomPaint)

            // Takes the wider of the two right edges and the top of the upper line.
            DimensPosition(
                max(rightXPos, newXPos + width()),
                newYPos - height()
            )
        }
    }

}
