/*
 * Renders a shareable dive image as a Glide bitmap transformation: the source is copied onto a new
 * ARGB canvas, dimmed with a vertical gradient, and overlaid with text, a profile graph and a
 * logo. The title with its optional type icon sits at the top-left with an optional device name
 * below it, while the timestamp is anchored to the bottom-right. Stat pairs are right-aligned and
 * stacked upward from just above the timestamp by drawTextPairUp, each call returning the top of
 * its value so the next pair goes sectionMargin higher. A running baseline records the bottom of
 * the header block so the graph can hang below it, and the logo is drawn last.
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
import kotlin.math.max
import kotlin.math.roundToInt

class DiveOverlayTransform(
    shareData: ShareData,
    context: Context,
) : ShareBitmapTransform(shareData, context) {
    /**
     * getKey returns this constant, so all instances share one cache key whatever their shareData
     * holds.
     */
    private val cacheId = DiveOverlayTransform::class.java.name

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
            AppCompatResources.getDrawable(context, R.drawable.dimming_linear_gradient_vertical)
        // The gradient is rasterized at the source's size; if the drawable cannot be loaded, no
        // dimming is drawn and the rest still renders.
        overlay?.toBitmap(toTransform.width, toTransform.height)?.let {
            canvas.drawBitmap(it, 0f, 0f, null)
        }

        // Shadows the outer scale property with that factor times the source height in pixels, so
        // every dp size below grows with the image; e.g. 0.002 on a 1000 px tall source gives 2.
        val scale = toTransform.height * scale

        // One resolved color is shared by all paints and by the icon tint.
        val color = ContextCompat.getColor(context, shareData.colorRes)
        // secondary text (stat labels, device name, date)
        val paintSecondary = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 13f, context.resources.displayMetrics
            ) * scale
        }
        // stat values
        val paintMain = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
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
        // Horizontal inset for all text, and also the top offset of the title row.
        val partialMargin =
            context.resources.getDimensionPixelSize(R.dimen.screen_side_margin).toFloat() * scale
        val iconSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 15f, context.resources.displayMetrics
        ) * scale
        val totalHeight = toTransform.height.toFloat()
        val totalWidth = toTransform.width.toFloat()
        // Bundles the measurements so the companion helper, which has no instance access, can read
        // the width and margins.
        val config = ConfigMetricsIcon(
            separatorMargin,
            sectionMargin,
            partialMargin,
            iconSize,
            totalHeight,
            totalWidth
        )

        val type = shareData.diveType
        // The type icon is rasterized at iconSize and tinted to the text color; without one, the
        // title starts at the left margin.
        val icon = type.getIcon(context)
            ?.toBitmap(iconSize.roundToInt(), iconSize.roundToInt())
            ?.tintImage(color)
        // A dive name from shareData takes precedence over the generic type name.
        val title = shareData.name ?: type.getName(context)
        // Holds the lowest y used so far by the header block; the graph is later hung below it.
        var baseline: Float // re-usable y location tracking the left-hand side
        val textBounds = Rect()
        // Horizontal room taken by the icon plus its gap before the title; zero when there is no
        // icon.
        @Px val iconWidth = icon?.let { it.width + separatorMargin } ?: 0f
        // Besides the side margins and the icon, the available width also reserves the logo
        // bitmap's width; any overflow is replaced with a trailing ellipsis.
        val titleClipped = TextUtils.ellipsize(
            title,
            paintTitle,
            totalWidth - partialMargin * 2 - iconWidth - shareData.logoBitmap.width,
            TextUtils.TruncateAt.END
        ).toString()
        paintTitle.getTextBounds(titleClipped, 0, titleClipped.length, textBounds)
        // The title's glyph top sits at partialMargin, so its glyph bottom lands one measured text
        // height lower.
        val titleBottom = partialMargin + textBounds.height()
        // Subtracting bounds.bottom turns the glyph bottom into the text baseline used by
        // drawText.
        val titleBaseline = titleBottom - textBounds.bottom

        if (icon != null) {
            // Placing the icon's top one icon height above the title baseline makes its bottom
            // rest on that baseline.
            val iconTop = titleBaseline - icon.height
            canvas.drawBitmap(icon, partialMargin, iconTop, null)
            // the icon sits on the title baseline
            baseline = max(0f, iconTop + icon.height)
            // Just before this, baseline is set to iconTop plus icon height, which equals
            // titleBaseline.
            canvas.drawText(
                titleClipped, partialMargin + icon.width + separatorMargin, titleBaseline, paintTitle
            )
        } else {
            canvas.drawText(titleClipped, partialMargin, titleBaseline, paintTitle)
            // Without an icon, baseline starts at 0 and is raised to the title bottom on the next
            // line.
            baseline = 0f
        }
        // The header block now ends at the title's glyph bottom or lower.
        baseline = max(baseline, titleBottom)

        // draw device name if we have it
        shareData.deviceName?.let { deviceName ->
            paintSecondary.getTextBounds(deviceName, 0, deviceName.length, textBounds)
            // The device name's glyph bottom goes separatorMargin plus its own height below the
            // current header bottom.
            val top = baseline + separatorMargin + textBounds.height()
            canvas.drawText(deviceName, partialMargin, top - textBounds.bottom, paintSecondary)
            // Extends the header block so the graph clears the device name too.
            baseline = max(baseline, top)
        }

        // draw dive date/time
        val timestampBounds = Rect()
        val timestamp = shareData.diveTimestamp
        paintSecondary.getTextBounds(timestamp, 0, timestamp.length, timestampBounds)
        val timestampBottom = totalHeight - sectionMargin
        // The x position puts the right edge of the glyphs at totalWidth minus partialMargin, with
        // bounds.left cancelling the left bearing; e.g. width 1000, margin 32, bounds left 2 and
        // width 200 gives x 766, glyphs spanning 768 to 968.
        canvas.drawText(
            timestamp,
            totalWidth - partialMargin - timestampBounds.width() - timestampBounds.left,
            timestampBottom - timestampBounds.bottom,
            paintSecondary
        )

        // Top of the timestamp glyphs; the lowest stat label ends sectionMargin above this.
        val metricsBottom = timestampBottom - timestampBounds.height()
        // Branches are tested in order, so a mini share gets the two-pair layout even for apnea
        // dive types.
        when {
            // Pairs are drawn from the bottom up, so the first call is the lowest: bottom time,
            // with max depth above it.
            shareData.isMini -> {
                drawTextPairUp(
                    canvas,
                    upperSubtitle,
                    bottomTime,
                    paintSecondary,
                    paintMain,
                    metricsBottom - sectionMargin,
                    config
                ).let { nextBottom ->
                    drawTextPairUp(
                        canvas,
                        upperTitle,
                        maxDepth,
                        paintSecondary,
                        paintMain,
                        baseline = nextBottom - sectionMargin,
                        config
                    )
                }
            }

            // From bottom to top: dive count, surface time, longest apnea, max depth; labels are
            // uppercased with Locale.ROOT so case mapping does not vary with the device locale.
            type.isOpenWaterApnea() -> {
                drawTextPairUp(
                    canvas,
                    context.getString(R.string.number_of_dives).uppercase(Locale.ROOT),
                    shareData.run {
                        // A fractional count is truncated by toInt and formatted with locale
                        // grouping, so 1234 shows as "1,234" in an English locale. Null falls
                        // through to stringOrDefault.
                        numDives?.toInt()?.let { NumberFormat.getIntegerInstance().format(it) }
                            ?: numDives.stringOrDefault()
                    },
                    paintSecondary,
                    paintMain,
                    metricsBottom - sectionMargin,
                    config
                ).let { nextBottom ->
                    drawTextPairUp(
                        canvas,
                        context.getString(R.string.surface_time).uppercase(Locale.ROOT),
                        ValueFormatter.formatDuration(context, shareData.surfaceTime),
                        paintSecondary,
                        paintMain,
                        nextBottom - sectionMargin,
                        config
                    )
                }.let { nextBottom ->
                    drawTextPairUp(
                        canvas,
                        context.getString(R.string.longest_apnea).uppercase(Locale.ROOT),
                        ValueFormatter.formatDuration(context, shareData.longestApnea),
                        paintSecondary,
                        paintMain,
                        nextBottom - sectionMargin,
                        config
                    )
                }.let { nextBottom ->
                    drawTextPairUp(
                        canvas,
                        context.getString(R.string.max_depth).uppercase(Locale.ROOT),
                        maxDepth,
                        paintSecondary,
                        paintMain,
                        nextBottom - sectionMargin,
                        config
                    )
                }
            }
            // Pool apnea shows the footer pair lowest with the header pair above it, and is also
            // the one case that skips the graph below.
            shareData.isPoolApnea -> {
               drawTextPairUp(
                    canvas,
                    upperFooter,
                    bottomTime,
                    paintSecondary,
                    paintMain,
                    metricsBottom - sectionMargin,
                    config
                ).let { nextBottom ->
                    drawTextPairUp(
                        canvas,
                        upperHeader,
                        numDives,
                        paintSecondary,
                        paintMain,
                        baseline = nextBottom - sectionMargin,
                        config
                    )
                }
            }
            else -> {
                // order is bottom to top for pair up draw
                drawTextPairUp(
                    canvas,
                    context.getString(R.string.gas).uppercase(Locale.ROOT),
                    shareData.gas,
                    paintSecondary,
                    paintMain,
                    metricsBottom - sectionMargin,
                    config
                ).let { nextBottom ->
                    drawTextPairUp(
                        canvas,
                        upperSubtitle,
                        bottomTime,
                        paintSecondary,
                        paintMain,
                        baseline = nextBottom - sectionMargin,
                        config
                    )
                }.let { nextBottom ->
                    drawTextPairUp(
                        canvas,
                        context.getString(R.string.maximum_depth).uppercase(Locale.ROOT),
                        maxDepth,
                        paintSecondary,
                        paintMain,
                        nextBottom - sectionMargin,
                        config
                    )
                }
            }
        }

        if (!shareData.isPoolApnea) {
            // The graph is drawn at x 0 with its top 8 dp (scaled) below the header block; if
            // createGraphBitmap yields null, no graph appears.
            createGraphBitmap(scale, toTransform)?.let {
                canvas.drawBitmap(
                    it,
                    0f,
                    baseline + (8.dpToPx(context) * scale),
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
         * Draws a label with its value above it, both right-aligned to totalWidth minus
         * partialMargin, and returns the top edge of the value glyphs; e.g. baseline 500, label
         * height 10, separator 8, value height 14 puts the value's glyph bottom at 482 and returns
         * 468.
         */
        private fun drawTextPairUp(
            canvas: Canvas,
            label: String,
            value: String,
            labelPaint: Paint,
            valuePaint: Paint,
            baseline: Float, // bottom of the label; the value is drawn above it
            config: ConfigMetricsIcon
        ): Float {
            val bounds = Rect()

            labelPaint.getTextBounds(label, 0, label.length, bounds)
            // Subtracting bounds.bottom makes the label's lowest glyph pixel sit exactly on the
            // given baseline.
            var yShift = baseline - bounds.bottom

            // label
            canvas.drawText(
                label,
                config.totalWidth - config.partialMargin - bounds.width() - bounds.left,
                yShift,
                labelPaint
            )

            // value
            yShift = baseline - bounds.height() - config.separatorMargin
            // The label's bounds were already used for the value's bottom position just before, so
            // reusing the Rect here is harmless.
            valuePaint.getTextBounds(value, 0, value.length, bounds)
            canvas.drawText(
                value,
                config.totalWidth - config.partialMargin - bounds.width() - bounds.left,
                yShift - bounds.bottom,
                valuePaint
            )

            // The caller subtracts sectionMargin from this top edge to place the next pair higher.
            return yShift - bounds.height()
        }
    }


}
