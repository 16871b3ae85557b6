/*
 * Displays one radar marker, or a group of markers, as a chevron with a label, an optional warning
 * icon, an optional count badge and a spoken description built from the same data. bindDivers
 * stores the list in mDivers, sets the text and visibility, and builds contentDescription. It then
 * restyles through updateStyle, which reads mDivers and the text already set to pick the
 * background and text colours and to add the bold and icon spans. setSelected also calls
 * updateStyle, so bindDivers must run before any selection change, because mDivers is lateinit and
 * reading it earlier throws.
 */
package com.garmin.android.apps.dive.ui.common

import accessibility.updateAccessibility
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.tsb.dto.DiverStatus
import com.garmin.android.apps.dive.network.tsb.dto.StatusFreshness
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView.RadarDiver
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import com.garmin.android.apps.dive.databinding.ChevronLayoutBinding
import java.text.NumberFormat
import app.measurement.Measurement
import app.lifecycle3.UnitConversions
import views.setVisible

class ChevronView constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs, 0), BorderHeightProvider {

    /**
     * Inflates without attaching and then adds the root by hand, so the binding wraps the inflated
     * child rather than this LinearLayout.
     */
    private val binding = ChevronLayoutBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.chevron_layout, this, false).also {
            addView(it)
        }
    )

    /**
     * Holds the divers currently shown. Only bindDivers assigns it, and updateStyle reads it for
     * the alert level and the antId of the first entry.
     */
    lateinit var mDivers: List<RadarDiver>
        private set

    init {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun bindDivers(
        primaryDiver: RadarDiver,
        diverList: List<RadarDiver>?,
        onClick: (() -> Unit)?
    ) {
        // A null list is treated as a single-entry list holding only the primary diver.
        val currentDivers = diverList ?: listOf(primaryDiver)
        // The comparison uses list equality. When the content is equal, nothing is rebound,
        // including the new onClick, so the listener from the earlier call stays in place.
        if (!this::mDivers.isInitialized || mDivers != currentDivers) { // short-circuit on identical
            mDivers = currentDivers
            // The warning icon appears if at least one entry carries any alert level.
            if (currentDivers.any { it.alertLevel != null }) {
                binding.icon.setImageResource(R.drawable.ic_tsb_warning)
                binding.icon.setVisible(true)
            } else {
                binding.icon.setVisible(false)
            }
            if (primaryDiver.antId == -1L) {
                // An antId of -1 groups several items; the chevron shows how many others are in the group.
                binding.chevronText.text = if (currentDivers.size > 1) {
                    // Counts the entries other than the primary one. With four entries the badge
                    // text is "3"; a single entry leaves the text empty while the badge stays
                    // visible.
                    NumberFormat.getIntegerInstance().format(currentDivers.size - 1)
                } else {
                    ""
                }
                binding.badge.setVisible(true)
            } else {
                // The "!" passed here marks where updateStyle later places the warning drawable,
                // searching for it after the "・" separator.
                binding.chevronText.text = primaryDiver.displayText(context, specialCharForImageSpan = "!")
                binding.badge.setVisible(false)
            }
            // This applies only when both conditions hold. The uppercasing yields a plain String,
            // and updateStyle re-adds the spans afterwards.
            if (DiverStatus.nonDiverAntIds.contains(primaryDiver.antId) &&
                binding.chevronText.text.contains(context.getString(R.string.tsb_others))
            ) {
                // Show the label of non-diver items in upper case
                binding.chevronText.text = binding.chevronText.text.toString().uppercase()
            }

            // Range and depth both arrive as metric values in the Depth unit and are converted to
            // the user's preferred system only for the spoken description.
            val range = Measurement(
                primaryDiver.distanceFromRef,
                Measurements.Unit.Depth,
                MeasurementSystem.Metric
            ).toPreferredSystem()
            val depth = Measurement(
                primaryDiver.depth,
                Measurements.Unit.Depth,
                MeasurementSystem.Metric
            ).toPreferredSystem()
            // The description always starts with the name. A group then adds the count of others,
            // and a single diver adds bearing, range and depth, each value on its own line after
            // its label.
            contentDescription = buildString {
                append(primaryDiver.name).append('\n')
                if (primaryDiver.antId == -1L) {
                    if (currentDivers.size > 1) {
                        append(
                            if (currentDivers.size == 2) {
                                context.getString(R.string.div_chevron_non_diver_description)
                            } else {
                                context.getString(
                                    R.string.tsb_radar_plural_critical,
                                    (currentDivers.size - 1).toString()
                                )
                            }
                        )
                        append("\n\n")
                    }
                } else {
                    append(context.getString(R.string.tsb_radar_bearing_label)).append('\n')
                        .append(primaryDiver.degrees).append("\n°\n")
                        .append(context.getString(R.string.tsb_radar_range_label)).append('\n')
                        .append(range.formatWithRate(context)).append('\n')
                        .append(context.getString(R.string.tsb_radar_depth_label)).append('\n')
                        .append(depth.formatWithRate(context)).append('\n')
                }
                // Any freshness other than Fresh adds the stale-data line, for groups and single
                // divers alike.
                if (primaryDiver.freshness != StatusFreshness.Fresh) {
                    append(context.getString(R.string.notify_stale_data))
                    append('\n')
                }
            }
            // The view is selected if any entry is selected. Assigning it goes through the
            // setSelected override, which restyles.
            isSelected = currentDivers.any { it.isSelected }
            if (isSelected) {
                // Raises the marker above its siblings. A later unselected bind leaves
                // translationZ as it was.
                translationZ = Float.MAX_VALUE
            }
            updateStyle()
            setOnClickListener { onClick?.invoke() }
            updateAccessibility(this, context)
        }
    }

    /**
     * Overridden so that every selection change, from any caller, reapplies colours and spans.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateStyle()
    }

    private fun updateStyle() {
        // The layout must give the container a GradientDrawable background, or this cast fails.
        val drawable = binding.chevronContainer.background as GradientDrawable

        // Picks the smallest alertLevel by its natural ordering; with no alerts it is null.
        val topAlertLevel = mDivers.filter { it.alertLevel != null }
            .sortedBy { it.alertLevel }
            .firstOrNull()?.alertLevel
        val alertColor = topAlertLevel?.getIconResId() ?: R.color.bg_elem_dark
        // Selection takes precedence over any alert colour for the background.
        val bgColor = if (isSelected) R.color.bg_elem_lighter else alertColor
        val tintInt = ContextCompat.getColor(context, bgColor)
        drawable.setColor(tintInt)
        // Focused and unfocused states get the same tint, so focus does not change the background.
        binding.chevronBackground.backgroundTintList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_focused)
            ), intArrayOf(tintInt, tintInt)
        )
        val text = binding.chevronText.text
        // Text and icons use the base colour when the marker is selected or has no alert, and the
        // alert's own colour otherwise.
        val textColor = if (isSelected || topAlertLevel == null) {
            R.color.text_base_dark
        } else {
            topAlertLevel.getColorResId()
        }
        val colorInt = ContextCompat.getColor(context, textColor)
        binding.icon.imageTintList = ColorStateList.valueOf(colorInt)
        binding.chevronText.setTextColor(colorInt)
        binding.badge.imageTintList = ColorStateList.valueOf(colorInt)
        val spannable = SpannableStringBuilder(text)
        // For diver entries, everything before the "・" is bolded. The first "!" after it, if one
        // exists, is replaced by an image span.
        if (!DiverStatus.nonDiverAntIds.contains(mDivers.firstOrNull()?.antId)) {
            val nameEnd = text.indexOf("・")
            // Starting the search at the separator skips any "!" that is part of the name.
            val stalenessStart = text.indexOf("!", nameEnd)
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                nameEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (stalenessStart in 0 until spannable.length) {
                // The drawable is mutated so that setting the bounds and tint does not alter other
                // users of the same resource. It is an 8.53sp square tinted with the text colour.
                val exclamationMark = ContextCompat.getDrawable(context, R.drawable.ic_warning)?.mutate()?.let {
                    it.apply {
                        val size = UnitConversions.spToPx(context, 8.53f).toInt()
                        setBounds(0, 0, size, size)
                        setTint(ContextCompat.getColor(context, textColor))
                    }
                }
                if (exclamationMark != null) {
                    spannable.setSpan(
                        ImageSpan(exclamationMark, DynamicDrawableSpan.ALIGN_BASELINE),
                        stalenessStart,
                        stalenessStart + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } else {
            // Non-diver entries have no separator, so the whole label is bolded.
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.chevronText.text = spannable
    }

    /**
     * Reports the height minus 0.5sp converted to pixels, the bottom border thickness.
     */
    override fun getHeightWithoutBottomBorder(): Float = height.toFloat() - UnitConversions.spToPx(context, 0.5f)

    /**
     * Reports the height minus 14dp converted to pixels for the bottom spacing.
     */
    fun getHeightWithoutBottomSpacing(): Int = height - UnitConversions.dpToPx(14, context)

    fun getTextView(): TextView = binding.chevronText
}
