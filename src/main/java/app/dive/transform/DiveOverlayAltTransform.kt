/*
 * Renders a shareable dive image as a Glide bitmap transformation: the source picture is copied
 * onto a new ARGB canvas, dimmed with a gradient drawable, then overlaid with dive statistics, a
 * title, a timestamp, a profile graph and a logo. Label/value stat pairs are stacked downward from
 * the top-left corner by drawTextPairDown, each call returning the bottom edge from which the next
 * pair starts after a section margin. The timestamp is anchored to the bottom-left, the title with
 * its optional type icon sits just above it, and the graph's bottom is placed above the highest of
 * icon and title. Every size is a dp value multiplied by a factor tied to the source height, so
 * the layout keeps its proportions on any image size.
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
import androidx.annotation.Px
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.dive.util3.ValueFormatter
import app.lifecycle3.dpToPx
import app.util6.tintImage
import strings.stringOrDefault
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.getIcon
import com.garmin.android.apps.dive.network.gcs.dto.activity.getName
import com.garmin.android.apps.dive.network.gcs.dto.activity.isOpenWaterApnea
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.min
import kotlin.math.roundToInt

class DiveOverlayAltTransform(
    shareData: ShareData,
    context: Context,
) : ShareBitmapTransform(shareData, context) {
    /**
     * getKey returns this constant, so all instances share one cache key whatever their shareData
     * holds.
     */
    private val cacheId = DiveOverlayAltTransform::class.java.name

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val result =
            Bitmap.createBitmap(toTransform.width, toTransform.width, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        // The source goes down first at the origin so the dimming layer and all text are painted
        // over it.
        canvas.drawBitmap(toTransform, 0f, 0f, null)

        val overlay =
            AppCompatResources.getDrawable(context, R.drawable.dimming_linear_gradient)
        // The gradient is rasterized at the source's size; if the drawable cannot be loaded, the
        // dimming step is skipped and the rest still renders.
        overlay?.toBitmap(toTransform.width, toTransform.height)?.let {
            canvas.drawBitmap(it, 0f, 0f, null)
        }

        // Shadows the outer scale property: the local value is that factor times the source height
        // in pixels, so every dp size below grows with the image; e.g. a factor of 0.002 on a 1000
        // px tall source gives 2, doubling a 13 dp label.
        val scale = toTransform.height * scale

        // One resolved color is shared by all three paints and by the icon tint, so the whole
        // overlay is monochrome.
        val color = ContextCompat.getColor(context, shareData.colorRes)
        // secondary text (stat labels, date)
        val paintSecondary = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 13f, context.resources.displayMetrics
            ) * scale
        }
        // stat values
        val paintMain = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            this.color = color
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 17f, context.resources.displayMetrics
            ) * scale
        }
        // dive type (title)
        val paintTitle = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
            this.color = color
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 22f, context.resources.displayMetrics
            ) * scale
        }

        val separatorMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics
        ) * scale
        val sectionMargin =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics
            ) * scale
        // Horizontal inset for every text run and also the top offset at which the first stat pair
        // starts.
        val partialMargin =
            context.resources.getDimensionPixelSize(R.dimen.screen_side_margin).toFloat() * scale
        val iconSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 15f, context.resources.displayMetrics
        ) * scale
        val totalHeight = toTransform.height.toFloat()
        val totalWidth = toTransform.width.toFloat()
        // Bundles the measurements so the companion helper, which has no instance access, can read
        // the margins.
        val config = ConfigMetricsSecondary(
            separatorMargin,
            sectionMargin,
            partialMargin,
            iconSize,
            totalHeight,
            totalWidth
        )

        val type = shareData.diveType
        // Left unassigned here and first written only after the title is drawn; the baseline =
        // arguments in the calls below are named parameters of drawTextPairDown, not this
        // variable.
        var baseline: Float // re-usable y location tracking the top

        // Branches are tested in order, so a mini share gets the two-pair layout even when the
        // dive type is open-water apnea or pool apnea.
        when {
            // The first pair starts partialMargin below the top; the second starts sectionMargin
            // below the bottom of the first value.
            shareData.isMini -> {
                drawTextPairDown(
                    canvas,
                    upperTitle,
                    maxDepth,
                    paintSecondary,
                    paintMain,
                    partialMargin,
                    config
                ).let { nextTop ->
                    drawTextPairDown(
                        canvas,
                        upperSubtitle,
                        bottomTime,
                        paintSecondary,
                        paintMain,
                        baseline = nextTop + sectionMargin,
                        config
                    )
                }
            }
            // Four pairs from top to bottom: max depth, longest apnea, surface time, dive count;
            // labels are uppercased with Locale.ROOT so case mapping does not vary with the device
            // locale.
            type.isOpenWaterApnea() -> {
                drawTextPairDown(
                    canvas,
                    context.getString(R.string.max_depth).uppercase(Locale.ROOT),
                    maxDepth,
                    paintSecondary,
                    paintMain,
                    partialMargin,
                    config
                ).let { nextTop ->
                    drawTextPairDown(
                        canvas,
                        context.getString(R.string.longest_apnea).uppercase(Locale.ROOT),
                        ValueFormatter.formatDuration(context, shareData.longestApnea),
                        paintSecondary,
                        paintMain,
                        nextTop + sectionMargin,
                        config
                    )
                }.let { nextTop ->
                    drawTextPairDown(
                        canvas,
                        context.getString(R.string.surface_time).uppercase(Locale.ROOT),
                        ValueFormatter.formatDuration(context, shareData.surfaceTime),
                        paintSecondary,
                        paintMain,
                        nextTop + sectionMargin,
                        config
                    )
                }.let { nextTop ->
                    drawTextPairDown(
                        canvas,
                        context.getString(R.string.number_of_dives).uppercase(Locale.ROOT),
                        shareData.run {
                            // A fractional count is truncated by toInt and formatted with locale
                            // grouping. Null falls through to stringOrDefault.
                            numDives?.toInt()?.let { NumberFormat.getIntegerInstance().format(it) }
                                ?: numDives.stringOrDefault()
                        },
                        paintSecondary,
                        paintMain,
                        nextTop + sectionMargin,
                        config
                    )
                }
            }
            // Pool apnea shows only the header and footer pairs, and is also the one case that
            // skips the graph further down.
            shareData.isPoolApnea -> {
                drawTextPairDown(
                    canvas,
                    upperHeader,
                    numDives,
                    paintSecondary,
                    paintMain,
                    partialMargin,
                    config
                ).let { nextTop ->
                    drawTextPairDown(
                        canvas,
                        upperFooter,
                        bottomTime,
                        paintSecondary,
                        paintMain,
                        baseline = nextTop + sectionMargin,
                        config
                    )
                }
            }
            else -> {
                // order is top to bottom for pair down draw
                drawTextPairDown(
                    canvas,
                    context.getString(R.string.maximum_depth).uppercase(Locale.ROOT),
                    maxDepth,
                    paintSecondary,
                    paintMain,
                    partialMargin,
                    config
                ).let { nextTop ->
                    drawTextPairDown(
                        canvas,
                        upperSubtitle,
                        bottomTime,
                        paintSecondary,
                        paintMain,
                        baseline = nextTop + sectionMargin,
                        config
                    )
                }.let { nextTop ->
                    drawTextPairDown(
                        canvas,
                        context.getString(R.string.gas).uppercase(Locale.ROOT),
                        shareData.gas,
                        paintSecondary,
                        paintMain,
                        nextTop + sectionMargin,
                        config
                    )
                }
            }

        }

        // The type icon is rasterized at iconSize and tinted to the text color; when no icon is
        // available the title is drawn flush with the left margin instead.
        val icon = type.getIcon(context)
            ?.toBitmap(iconSize.roundToInt(), iconSize.roundToInt())
            ?.tintImage(color)
        // A dive name from shareData takes precedence over the generic type name.
        val title = shareData.name ?: type.getName(context)
        val textBounds = Rect()

        // draw dive date/time
        val timestampBounds = Rect()
        val timestamp = shareData.diveTimestamp
        // Text is placed by its measured glyph bounds rather than by font metrics, so visible
        // edges land exactly on the computed margins.
        paintSecondary.getTextBounds(timestamp, 0, timestamp.length, timestampBounds)
        // Drawing at timestampBottom minus bounds.bottom puts the lowest glyph pixel sectionMargin
        // above the image bottom; e.g. height 1000, margin 24, bounds.bottom 5 gives a text
        // baseline at y 971.
        val timestampBottom = totalHeight - sectionMargin
        canvas.drawText(
            timestamp,
            partialMargin,
            timestampBottom - timestampBounds.bottom,
            paintSecondary
        )

        // we'll start drawing our title from the bottom anchored on the timestamp
        val titleBottom = timestampBottom - timestampBounds.height()

        // Horizontal room taken by the icon plus its gap before the title; zero when there is no
        // icon.
        @Px val iconWidth = icon?.let { it.width + separatorMargin } ?: 0f
        // Limits the title to the width between the side margins minus the icon, replacing any
        // overflow with a trailing ellipsis.
        val titleClipped = TextUtils.ellipsize(
            title,
            paintTitle,
            totalWidth - partialMargin * 2 - iconWidth,
            TextUtils.TruncateAt.END
        ).toString()
        paintTitle.getTextBounds(titleClipped, 0, titleClipped.length, textBounds)
        // titleY is the bottom of the title glyphs, separatorMargin above the top of the
        // timestamp.
        val titleY = titleBottom - separatorMargin
        val titleBaseline = titleY - textBounds.bottom

        // do our bounds checking... make sure our graph doesn't overlap the icon or the title.
        baseline = totalHeight

        if (icon != null) {
            // Placing the icon's top one icon height above the title baseline makes its bottom
            // rest on that baseline.
            val iconTop = titleBaseline - icon.height
            canvas.drawBitmap(icon, partialMargin, iconTop, null)
            baseline = min(baseline, iconTop)
            canvas.drawText(
                titleClipped, partialMargin + icon.width + separatorMargin, titleBaseline, paintTitle
            )
        } else {
            canvas.drawText(titleClipped, partialMargin, titleBaseline, paintTitle)
        }

        // titleY minus the title height is the top of the title glyphs, so baseline ends as the
        // smallest y among image height, icon top and title top, i.e. the highest point of the
        // bottom block.
        baseline = min(baseline, titleY - textBounds.height())

        if (!shareData.isPoolApnea) {
            // The graph is drawn at x 0 with its bottom 8 dp (scaled) above that highest point; if
            // createGraphBitmap yields null, no graph appears.
            createGraphBitmap(scale, toTransform)?.let {
                canvas.drawBitmap(
                    it,
                    0f,
                    baseline - it.height - (8.dpToPx(context) * scale),
                    null
                )
            }
        }

        // The logo is drawn last, so it lies on top of everything else.
        drawLogo(scale, canvas, toTransform)

        return result
    }

    override fun getKey(): String {
        return cacheId
    }

    companion object {
        /**
         * Draws a label with its value below it, left-aligned at partialMargin, and returns the
         * bottom edge of the value glyphs; e.g. baseline 40, label height 10 with bounds.bottom 2,
         * separator 8, value height 14 with bounds.bottom 3 puts the label baseline at 48, the
         * value baseline at 69, and returns 72.
         */
        private fun drawTextPairDown(
            canvas: Canvas,
            label: String,
            value: String,
            labelPaint: Paint,
            valuePaint: Paint,
            baseline: Float, // top of the label; the value is drawn below it
            config: ConfigMetricsSecondary
        ): Float {
            val bounds = Rect()

            // The same Rect is reused for both measurements; the label's bounds are consumed
            // before the value overwrites them.
            labelPaint.getTextBounds(label, 0, label.length, bounds)
            // yShift is the target bottom of the label glyphs; subtracting bounds.bottom when
            // drawing converts it to a text baseline.
            var yShift = baseline + bounds.height()

            // label
            canvas.drawText(
                label,
                config.partialMargin,
                yShift - bounds.bottom,
                labelPaint
            )

            // value
            valuePaint.getTextBounds(value, 0, value.length, bounds)
            // Advances to the bottom of the value glyphs, leaving separatorMargin between the
            // label and the value.
            yShift += config.separatorMargin + bounds.height()
            canvas.drawText(
                value,
                config.partialMargin,
                yShift - bounds.bottom,
                valuePaint
            )

            // The caller adds sectionMargin to this bottom edge to position the next pair.
            return yShift
        }
    }


}
