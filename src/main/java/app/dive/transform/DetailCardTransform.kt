/*
 * Builds a shareable dive card bitmap. It copies the source onto a new canvas whose height equals
 * the source width, lays a background drawable over it, then draws a centered row of label/value
 * columns along the bottom, separated by thin vertical bars. The branch taken in transform depends
 * on shareData (mini, open-water apnea, pool apnea or default), and it decides how many columns
 * appear and what fills them. Each companion helper returns the top y it reached, and transform
 * folds these into topLine with min, so the title and then the graph stack above everything
 * already drawn. The logo is drawn last.
 */
package app.dive.transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import strings.stringOrDefault
import app.dive.util3.ValueFormatter.formatDuration
import app.lifecycle3.UnitConversions.dpToPx
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.getName
import com.garmin.android.apps.dive.network.gcs.dto.activity.isOpenWaterApnea
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * Every text paint here uses Paint.Align.CENTER, so each x passed to drawLabelBottomUp or
 * drawEllipsizedTitle is the horizontal center of the text, not its left edge.
 */
class DetailCardTransform(
    shareData: ShareData,
    context: Context
) : ShareBitmapTransform(
    shareData,
    context
) {

    companion object {
        /**
         * Fills one vertical bar centered on xPos whose bottom edge sits dividerMargin above
         * totalHeight. For example, totalHeight 1000, dividerMargin 20, dividerHeight 28,
         * dividerWidth 2 and xPos 500 fill x 499..501 and y 952..980.
         */
        fun drawDivider(
            canvas: Canvas,
            paint: Paint,
            xPos: Float,
            configMetrics: ConfigMetricsDivider
        ) {
            val top = configMetrics.totalHeight - configMetrics.dividerMargin - configMetrics.dividerHeight
            val left = xPos - configMetrics.dividerWidth / 2f
            val right = left + configMetrics.dividerWidth
            val bottom = top + configMetrics.dividerHeight
            canvas.drawRect(left, top, right, bottom, paint)
        }

        /**
         * Stacks two lines upward from the bottom and returns the y of the top of the upper line,
         * so callers can keep the smallest result as the highest point drawn. bottomText sits
         * lowest, partialMargin above totalHeight, and topText sits separatorMargin above it. For
         * example, totalHeight 1000, partialMargin 20, bottom bounds (bottom 6, height 36),
         * separatorMargin 10 and top bounds (bottom 4, height 24) give baselines 974 and 930 and a
         * result of 910.
         */
        fun drawLabelBottomUp(
            canvas: Canvas,
            topText: String,
            bottomText: String,
            topPaint: Paint,
            bottomPaint: Paint,
            xPos: Float,
            configMetrics: ConfigMetricsDivider
        ) = Rect().run {
            var newYPos = configMetrics.totalHeight

            bottomPaint.getTextBounds(bottomText, 0, bottomText.length, this)
            newYPos -= configMetrics.partialMargin
            // Subtracting bounds.bottom, the descent below the baseline, puts the lowest glyph
            // pixel exactly on newYPos.
            canvas.drawText(bottomText, xPos, newYPos - bottom, bottomPaint)

            // Reads the bottom text's height before the next getTextBounds overwrites the shared
            // Rect, so this step must stay before the measurement that follows.
            newYPos -= height()
            topPaint.getTextBounds(topText, 0, topText.length, this)
            newYPos -= configMetrics.separatorMargin
            canvas.drawText(topText, xPos, newYPos - bottom, topPaint)

            // This is the last expression of run and so the returned value: the top edge of the
            // upper line.
            newYPos - height()
        }

        /**
         * Draws text centered on the canvas width, with its lowest pixel smallMargin above yPos,
         * and returns the y of its top edge. The paint is expected to be center-aligned, because
         * the x used is half of totalWidth.
         */
        fun drawEllipsizedTitle(
            canvas: Canvas,
            text: String,
            paint: TextPaint,
            yPos: Float,
            configMetrics: ConfigMetricsDivider
        ) = Rect().run {
            // Leaves partialMargin free on each side. With totalWidth 1000 and partialMargin 30,
            // text wider than 940 px has its end replaced by an ellipsis.
            val ellipsized = TextUtils.ellipsize(
                text,
                paint,
                configMetrics.totalWidth - 2 * configMetrics.partialMargin,
                TextUtils.TruncateAt.END
            ).toString()
            // Measures the ellipsized string rather than the input, so the returned top matches
            // what was actually drawn.
            paint.getTextBounds(ellipsized, 0, ellipsized.length, this)
            var newYPos = yPos - configMetrics.smallMargin
            val xPos = configMetrics.totalWidth / 2f
            canvas.drawText(ellipsized, xPos, newYPos - bottom, paint)
            newYPos - height()
        }

        /**
         * For each string, measures how far its ink reaches right of the drawing origin
         * (bounds.left plus width), then returns the larger of the two as the width the column
         * needs. Only the top value is floored at zero; the bottom value is used as measured.
         */
        fun maxTextWidth(
            topText: String,
            bottomText: String,
            topPaint: Paint,
            bottomPaint: Paint
        ): Float {
            val bounds = Rect()
            topPaint.getTextBounds(topText, 0, topText.length, bounds)
            val topWidth = (bounds.width() + bounds.left).let {
                if (it > 0) it else 0
            }
            bottomPaint.getTextBounds(bottomText, 0, bottomText.length, bounds)
            val bottomWidth = bounds.width() + bounds.left
            return max(topWidth, bottomWidth).toFloat()
        }
    }

    /**
     * Holds the fully qualified class name, which is the same for every instance whatever its
     * shareData.
     */
    val className: String = DetailCardTransform::class.java.name

    /**
     * Reports the class name as this transform's key, so instances built from different ShareData
     * report identical keys.
     */
    override fun getKey() = className

    /**
     * The pool, outWidth and outHeight arguments are not read; output size and layout come only
     * from toTransform.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The result is square with side toTransform.width, while positions below are measured
        // from toTransform.height. On a source taller than wide, content placed past the width
        // falls outside the bitmap.
        val resultBitmap = Bitmap.createBitmap(toTransform.width, toTransform.width, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)

        // Draws the source first so the background drawable covers it. If the drawable cannot be
        // loaded, the source stays uncovered.
        canvas.drawBitmap(toTransform, 0f, 0f, null)
        // draw background
        AppCompatResources.getDrawable(DiveApp.getAppContext(), R.drawable.ic_share_detail_bg)
            ?.toBitmap(toTransform.width, toTransform.height)
            ?.let { bitmap ->
                canvas.drawBitmap(bitmap, 0f, 0f, null)
            }

        // Every pixel size below is multiplied by this factor, so text and spacing grow with the
        // source height; scale comes from the base class.
        val textScaleFactor = toTransform.height * scale
        // Label paint: 13 dp converted to px with the display density, then scaled. All paints
        // take their color from shareData.colorRes.
        val smallTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, shareData.colorRes)
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                13f,
                context.getResources().getDisplayMetrics()
            ) * textScaleFactor
            textAlign = Paint.Align.CENTER
        }

        // Bold 17 dp paint for the values. drawLabelBottomUp places each value below its label.
        val largeTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface =
                Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            color = ContextCompat.getColor(context, shareData.colorRes)
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                17f,
                context.getResources().getDisplayMetrics()
            ) * textScaleFactor
            textAlign = Paint.Align.CENTER
        }

        // A TextPaint is required because TextUtils.ellipsize takes one; it is used only for the
        // dive-type title.
        val titleTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface =
                Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
            color = ContextCompat.getColor(context, shareData.colorRes)
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                22f,
                context.getResources().getDisplayMetrics()
            ) * textScaleFactor
            textAlign = Paint.Align.CENTER
        }

        // Only a color is set, since drawDivider fills a rectangle and needs no text settings.
        val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, shareData.colorRes)
        }

        val labelDivideMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            context.getResources().getDisplayMetrics()
        ) * textScaleFactor
        val smallMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            context.getResources().getDisplayMetrics()
        ) * textScaleFactor

        // getDimensionPixelSize already returns pixels, and the result is scaled again by
        // textScaleFactor.
        val partialMargin = context.resources.getDimensionPixelSize(R.dimen.partial_margin) * textScaleFactor
        // Uses the same value as partialMargin; below, it is also the upper limit for the gap
        // between a column and a divider.
        val dividerMargin = partialMargin

        val dividerWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1f,
            context.getResources().getDisplayMetrics()
        ) * textScaleFactor
        val dividerHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            28f,
            context.getResources().getDisplayMetrics()
        ) * textScaleFactor

        // The total width and height passed in are the source's dimensions, not the square
        // result's.
        val configMetrics = ConfigMetricsDivider(
            labelDivideMargin,
            smallMargin,
            dividerMargin,
            toTransform.width.toFloat(),
            toTransform.height.toFloat(),
            partialMargin,
            dividerWidth,
            dividerHeight
        )

        // Starts at the bottom of the source. Each draw call lowers it to the highest y reached,
        // so it ends at the top of the title.
        var topLine = toTransform.height.toFloat()
        when {
            // Mini card: two columns on either side of one divider.
            shareData.isMini -> {
                val bottomWidth = maxTextWidth(
                    upperTitle,
                    maxDepth,
                    smallTextPaint,
                    largeTextPaint
                )
                val topWidth = maxTextWidth(
                    upperSubtitle,
                    bottomTime,
                    smallTextPaint,
                    largeTextPaint
                )

                // Keeps the gap at dividerMargin unless the columns are too wide, in which case
                // the leftover width is split four ways. With width 1000, dividerWidth 2, column
                // widths 200 and 100 and dividerMargin 20, (1000−2−300)/4 = 174.5, so 20 is kept.
                // If the columns exceed the width, the gap becomes negative.
                val labelMargin = min(
                    dividerMargin,
                    (toTransform.width - 1 * dividerWidth - (bottomWidth + topWidth)) / 4
                )

                val marginsWidth = 3f * labelMargin
                // Shifts the divider off the canvas center by half the difference between the left
                // and right blocks. With the numbers above, 131.5 + 500 − 81.75 = 549.75, so the
                // divider sits right of center because the left column is wider.
                val xPosDivider = (dividerWidth * 1.5f + bottomWidth + marginsWidth) / 2f + toTransform.width / 2f -
                    (dividerWidth + 1.5f + topWidth + marginsWidth) / 2f

                drawDivider(canvas, dividerPaint, xPosDivider, configMetrics)

                val halfDivider = dividerWidth / 2f
                // The left column center is the divider minus half a divider, labelMargin and half
                // its width (428.75 in the example); the right column mirrors this (620.75).
                // topLine keeps the higher of the two column tops.
                topLine = min(
                    min(
                        topLine,
                        drawLabelBottomUp(
                            canvas,
                            upperTitle,
                            maxDepth,
                            smallTextPaint,
                            largeTextPaint,
                            xPosDivider - halfDivider - labelMargin - bottomWidth / 2f,
                            configMetrics
                        )
                    ),
                    drawLabelBottomUp(
                        canvas,
                        upperSubtitle,
                        bottomTime,
                        smallTextPaint,
                        largeTextPaint,
                        topWidth / 2f + (xPosDivider + halfDivider + labelMargin),
                        configMetrics
                    )
                )
                // Draws the title above the higher column, and its top becomes topLine for the
                // graph placement later.
                topLine = min(
                    topLine,
                    drawEllipsizedTitle(
                        canvas,
                        shareData.diveType.getName(context),
                        titleTextPaint,
                        topLine,
                        configMetrics
                    )
                )
            }
            // Open-water apnea: four columns and three dividers. The center divider separates
            // distance and longest apnea from surface time and number of dives.
            shareData.diveType.isOpenWaterApnea() -> {
                // Uppercases with Locale.ROOT so the casing does not depend on the device locale.
                val labelDepth = context.getString(R.string.apnea_distance_label).uppercase(Locale.ROOT)
                val valueDepth = shareData.maxDepth.formatWithRate(context)
                val depthWidth = maxTextWidth(
                    labelDepth,
                    valueDepth,
                    smallTextPaint,
                    largeTextPaint
                )

                val labelBottom = context.getString(R.string.dive_longest_apnea).uppercase(Locale.ROOT)
                val valueBottom = formatDuration(context, shareData.longestApnea)
                val bottomWidth = maxTextWidth(
                    labelBottom,
                    valueBottom,
                    smallTextPaint,
                    largeTextPaint
                )

                val labelSurfaceTime = context.getString(R.string.dive_surface_time).uppercase(Locale.ROOT)
                val valueSurfaceTime = formatDuration(context, shareData.surfaceTime)
                val surfaceTimeWidth = maxTextWidth(
                    labelSurfaceTime,
                    valueSurfaceTime,
                    smallTextPaint,
                    largeTextPaint
                )

                val labelNumDives = context.getString(R.string.dive_number).uppercase(Locale.ROOT)
                // A non-null count is formatted with the default locale's integer grouping; a null
                // count is rendered by stringOrDefault.
                val valueNumDives = shareData.numDives.run {
                    if (this != null)
                        NumberFormat.getIntegerInstance()
                            .format(this)
                            ?: shareData.numDives.stringOrDefault()
                    else shareData.numDives.stringOrDefault()
                }
                val numDivesWidth = maxTextWidth(
                    labelNumDives,
                    valueNumDives,
                    smallTextPaint,
                    largeTextPaint
                )

                // Width left after the three dividers.
                val baseWidth = toTransform.width - 3 * dividerWidth
                val leftWidth = depthWidth + bottomWidth
                // Divides the leftover width by 8 and caps the result at dividerMargin, so every
                // gap in the row shrinks together when the columns are wide.
                val labelMargin = min(
                    dividerMargin,
                    (baseWidth - (leftWidth + surfaceTimeWidth + numDivesWidth)) / 8
                )
                val marginsWidth = 3f * labelMargin
                // Uses the same balancing as the mini card, with the left block made of depth plus
                // longest apnea and the right block of surface time plus number of dives.
                val centerXPosDivider = (dividerWidth * 1.5f + leftWidth + marginsWidth) / 2f + toTransform.width / 2f -
                    (dividerWidth + 1.5f + (surfaceTimeWidth + numDivesWidth) + marginsWidth) / 2f

                drawDivider(canvas, dividerPaint, centerXPosDivider, configMetrics)

                val halfDivider = dividerWidth / 2f
                val halfBottom = bottomWidth / 2f
                // From the center divider, columns and dividers are placed outward. Each step
                // moves by half the previous item, one labelMargin and half the next item.
                val xPosBottom = centerXPosDivider - halfDivider - labelMargin - halfBottom
                topLine = min(
                    topLine,
                    drawLabelBottomUp(
                        canvas,
                        labelBottom,
                        valueBottom,
                        smallTextPaint,
                        largeTextPaint,
                        xPosBottom,
                        configMetrics
                    )
                )

                // Places the left divider beyond the longest-apnea column; the distance column
                // goes on its far side.
                val leftXPosDivider = xPosBottom - halfBottom - labelMargin - halfDivider
                drawDivider(canvas, dividerPaint, leftXPosDivider, configMetrics)
                topLine = min(
                    topLine,
                    drawLabelBottomUp(
                        canvas,
                        labelDepth,
                        valueDepth,
                        smallTextPaint,
                        largeTextPaint,
                        leftXPosDivider - halfDivider - labelMargin - depthWidth / 2f,
                        configMetrics
                    )
                )

                // Places the surface-time column immediately right of the center divider.
                val halfSurfaceTime = surfaceTimeWidth / 2f
                val xPosSurfaceTime = centerXPosDivider + halfDivider + labelMargin + halfSurfaceTime
                topLine = min(
                    topLine,
                    drawLabelBottomUp(
                        canvas,
                        labelSurfaceTime,
                        valueSurfaceTime,
                        smallTextPaint,
                        largeTextPaint,
                        xPosSurfaceTime,
                        configMetrics
                    )
                )

                // Places the right divider beyond surface time; the number-of-dives column goes on
                // its far side.
                val rightXPosDivider = xPosSurfaceTime + halfSurfaceTime + labelMargin + halfDivider
                drawDivider(canvas, dividerPaint, rightXPosDivider, configMetrics)
                topLine = min(
                    topLine,
                    drawLabelBottomUp(
                        canvas,
                        labelNumDives,
                        valueNumDives,
                        smallTextPaint,
                        largeTextPaint,
                        numDivesWidth / 2f + (rightXPosDivider + halfDivider + labelMargin),
                        configMetrics
                    )
                )
                // Draws the title above the highest of the four columns.
                topLine = min(
                    topLine,
                    drawEllipsizedTitle(
                        canvas,
                        shareData.diveType.getName(context),
                        titleTextPaint,
                        topLine,
                        configMetrics
                    )
                )
            }
            // Pool apnea: two columns around one divider, laid out as in the mini card. No graph
            // is drawn for this case later on.
            shareData.isPoolApnea -> {
                val bottomWidth = maxTextWidth(
                    upperHeader,
                    numDives,
                    smallTextPaint,
                    largeTextPaint
                )

                val labelTopFooter = context.getString(R.string.diveDuration).uppercase(Locale.ROOT)
                val topWidth = maxTextWidth(
                    labelTopFooter,
                    bottomTime,
                    smallTextPaint,
                    largeTextPaint
                )

                // Same gap rule as the mini card: capped at dividerMargin, otherwise a quarter of
                // the leftover width.
                val labelMargin = min(dividerMargin, (toTransform.width - 1 * dividerWidth - (bottomWidth + topWidth)) / 4)

                val marginsWidth = 3f * labelMargin
                val xPosDivider = (dividerWidth * 1.5f + bottomWidth + marginsWidth) / 2f + toTransform.width / 2f -
                    (dividerWidth + 1.5f + topWidth + marginsWidth) / 2f

                drawDivider(canvas, dividerPaint, xPosDivider, configMetrics)

                val halfDivider = dividerWidth / 2f
                // topLine keeps the higher of the two column tops, ready for the title.
                topLine = min(
                    min(
                        topLine,
                        drawLabelBottomUp(
                            canvas,
                            upperHeader,
                            numDives,
                            smallTextPaint,
                            largeTextPaint,
                            xPosDivider - halfDivider - labelMargin - bottomWidth / 2f,
                            configMetrics
                        )
                    ),
                    drawLabelBottomUp(
                        canvas,
                        labelTopFooter,
                        bottomTime,
                        smallTextPaint,
                        largeTextPaint,
                        topWidth / 2f + (xPosDivider + halfDivider + labelMargin),
                        configMetrics
                    )
                )
                topLine = min(
                    topLine,
                    drawEllipsizedTitle(
                        canvas,
                        shareData.diveType.getName(context),
                        titleTextPaint,
                        topLine,
                        configMetrics
                    )
                )
            }
            else -> {
                // Default card: three columns with bottom time in the middle and a divider on each
                // side.
                val labelDepth = context.getString(R.string.dive_maximum_depth).uppercase(Locale.ROOT)
                val valueDepth = shareData.maxDepth.formatWithRate(context)
                val depthWidth = maxTextWidth(
                    labelDepth,
                    valueDepth,
                    smallTextPaint,
                    largeTextPaint
                )

                val labelBottom = upperSubtitle
                val valueBottom = bottomTime
                val bottomWidth = maxTextWidth(
                    labelBottom,
                    valueBottom,
                    smallTextPaint,
                    largeTextPaint
                )

                val labelGas = context.getString(R.string.fenvetix_FenveTixEntryInfo_gasLabel).uppercase(Locale.ROOT)
                val valueGas = shareData.gas
                val gasWidth = maxTextWidth(
                    labelGas,
                    valueGas,
                    smallTextPaint,
                    largeTextPaint
                )

                // Splits the leftover width after two dividers and three columns six ways, capped
                // at dividerMargin.
                val labelMargin = min(dividerMargin, (toTransform.width - 2 * dividerWidth - (depthWidth + bottomWidth + gasWidth)) / 6)
                val halfBottom = bottomWidth / 2f
                val twoMargins = labelMargin * 2f
                // Finds the center of the middle column. With width 1000, widths 150 (depth), 200
                // (bottom) and 100 (gas), divider 2 and margin 20, this gives 646 − 121 = 525: 25
                // px right of center, half the amount by which depth is wider than gas.
                val xPosBottom = (depthWidth + halfBottom + dividerWidth + twoMargins) / 2f + toTransform.width / 2f -
                    (gasWidth + halfBottom + dividerWidth + twoMargins) / 2f

                topLine = min(
                    topLine,
                    drawLabelBottomUp(
                        canvas,
                        labelBottom,
                        valueBottom,
                        smallTextPaint,
                        largeTextPaint,
                        xPosBottom,
                        configMetrics
                    )
                )

                val halfDivider = dividerWidth / 2f
                // In the example, the first divider is at 525−100−20−1 = 404, and the depth column
                // center is 404−1−20−75 = 308.
                val firstXPosDivider = xPosBottom - halfBottom - labelMargin - halfDivider
                drawDivider(canvas, dividerPaint, firstXPosDivider, configMetrics)
                topLine = min(
                    topLine,
                    drawLabelBottomUp(
                        canvas,
                        labelDepth,
                        valueDepth,
                        smallTextPaint,
                        largeTextPaint,
                        firstXPosDivider - halfDivider - labelMargin - depthWidth / 2f,
                        configMetrics
                    )
                )

                // In the example, the second divider is at 646, and the gas column center is
                // 50+646+1+20 = 717.
                val secondXPosDivider = xPosBottom + halfBottom + labelMargin + halfDivider
                drawDivider(canvas, dividerPaint, secondXPosDivider, configMetrics)
                topLine = min(
                    topLine,
                    drawLabelBottomUp(
                        canvas,
                        labelGas,
                        valueGas,
                        smallTextPaint,
                        largeTextPaint,
                        gasWidth / 2f + (secondXPosDivider + halfDivider + labelMargin),
                        configMetrics
                    )
                )
                // Draws the title above the highest of the three columns.
                topLine = min(
                    topLine,
                    drawEllipsizedTitle(
                        canvas,
                        shareData.diveType.getName(context),
                        titleTextPaint,
                        topLine,
                        configMetrics
                    )
                )
            }
        }

        // Skips the graph for pool apnea. Otherwise, when a graph bitmap is returned, it is drawn
        // at the left edge with its bottom 8 dp (scaled) above topLine, which is above the title.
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

        // Draws the logo last so nothing covers it.
        drawLogo(textScaleFactor, canvas, toTransform)

        // Returns the square composite; toTransform is only read from.
        return resultBitmap
    }

}
