/*
 * Builds a stats card of two rows and three columns, and fills it from a DiveStats for one
 * DiveType. The init block inflates the layout and looks up each required child, failing at once
 * with the resource name if any is missing. It then builds the binding that bindSummary writes to.
 * bindSummary picks the top row by dive type: open-water apnea, pool apnea, or any other dive.
 * Only when showSecondStatsRow is set does it add a bottom row, copying that container. It then
 * writes the texts, toggles the deco and TSB icons, and shows or hides the bottom cells. Depths
 * and distances are always built in the metric system.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import cards.DetailsCardStatsBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.isOpenWaterApnea
import com.garmin.android.apps.dive.network.gcs.dto.activity.isPoolApnea
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.util.data.Measurements.Rate
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import strings.stringOrDefault
import app.measurement.UnitMeasurement
import app.dive.util3.ValueFormatter.formatDuration
import views.setVisible

/**
 * Takes an AttributeSet so the card can be declared in XML layouts; the default style attribute is
 * passed as 0.
 */
class DetailsCardStatsView (context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * Assigned once at the end of the child lookups in init; bindSummary and setShowBothRows reach
     * every child view only through it.
     */
    val binding: DetailsCardStatsBinding

    init {
        // Inflated without attaching and then added by hand, so view is the layout's own root. The
        // child lookups and the ConstraintLayout cast below both work on that root.
        val view = LayoutInflater.from(context).inflate(R.layout.details_card_stats, this, false)
        addView(view)

        // looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val firstIcon = requireChild<ImageView>(R.id.deco_icon)
        val secondIcon = requireChild<ImageView>(R.id.tsb_icon)
        val firstText = requireChild<TextView>(R.id.top_left_value)
        val secondText = requireChild<TextView>(R.id.top_left_label)
        val thirdText = requireChild<TextView>(R.id.top_middle_value)
        val fourthText = requireChild<TextView>(R.id.top_middle_label)
        val fifthText = requireChild<TextView>(R.id.top_right_value)
        val sixthText = requireChild<TextView>(R.id.top_right_label)
        val seventhText = requireChild<TextView>(R.id.bottom_left_value)
        // The row and column containers are looked up only so a broken layout fails here; their
        // results are dropped because the binding holds only the icons and texts.
        requireChild<ConstraintLayout>(R.id.top_row)
        val eighthText = requireChild<TextView>(R.id.bottom_left_label)
        requireChild<LinearLayout>(R.id.bottom_left_column)
        val ninthText = requireChild<TextView>(R.id.bottom_middle_value)
        requireChild<ConstraintLayout>(R.id.bottom_row)
        val tenthText = requireChild<TextView>(R.id.bottom_middle_label)
        requireChild<LinearLayout>(R.id.bottom_middle_column)
        val eleventhText = requireChild<TextView>(R.id.bottom_right_value)
        requireChild<LinearLayout>(R.id.bottom_right_column)
        val twelfthText = requireChild<TextView>(R.id.bottom_right_label)
        requireChild<LinearLayout>(R.id.top_columns)

        // Arguments go in the order root, deco icon, TSB icon, then a value and a label for each
        // cell, from top-left across the top row and on to bottom-right.
        binding = DetailsCardStatsBinding(
            view as ConstraintLayout,
            firstIcon,
            secondIcon,
            firstText,
            secondText,
            thirdText,
            fourthText,
            fifthText,
            sixthText,
            seventhText,
            eighthText,
            ninthText,
            tenthText,
            eleventhText,
            twelfthText
        )
        // These params assume the card is placed in a LinearLayout: it takes the parent's full
        // width and wraps its own height.
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Changes only the six bottom value and label TextViews, never the top row. GONE also removes
     * them from layout, so the card shrinks to one row.
     */
    private fun setShowBothRows(showBoth: Boolean) {
        val visibility = if (showBoth) View.VISIBLE else View.GONE
        binding.apply {
            bottomLeftValue.visibility = visibility
            bottomLeftLabel.visibility = visibility
            bottomMiddleValue.visibility = visibility
            bottomMiddleLabel.visibility = visibility
            bottomRightValue.visibility = visibility
            bottomRightLabel.visibility = visibility
        }
    }

    fun bindSummary(data: DiveStats, diveType: DiveType) {
        val context = this.context
        // Always metric. The third UnitMeasurement argument varies by stat: 0 for depths, 2 for
        // the longest distance and 3 for average velocity.
        val primarySystem = MeasurementSystem.Metric
        // A null maxDepth becomes 0, so a missing max depth is shown as a formatted zero. A
        // missing avgDepth stays null and goes through stringOrDefault instead.
        val depth = UnitMeasurement(data.maxDepth ?: 0, primarySystem, 0).toMeasurement()
        val apneaSummary = data.apneaSummary
        // The checks run in this order: open-water apnea, then pool apnea, then every other type.
        // Each branch leaves all three bottom cells null; they are filled only by the copy below.
        val containerStats = if (diveType.isOpenWaterApnea()) {
            DetailCardStatContainer(
                topLeft = DetailsCardStat(
                    depth.formatWithRate(context),
                    context.getString(R.string.mini_dive_deepest_chip)
                ),
                topMiddle = DetailsCardStat(
                    formatDuration(context, apneaSummary?.longestApneaDuration),
                    context.getString(R.string.details_stat_longest_dive)
                ),
                topRight = DetailsCardStat(
                    apneaSummary?.numberOfDives.stringOrDefault(),
                    context.getString(R.string.details_stat_number_of_dives)
                ),
                bottomLeft = null,
                bottomMiddle = null,
                bottomRight = null
            )
        } else if (diveType.isPoolApnea()) {
            // For pool apnea, the dive count comes first, and the total time comes from bottomTime
            // rather than from the apnea summary.
            DetailCardStatContainer(
                topLeft = DetailsCardStat(
                    apneaSummary?.numberOfDives.stringOrDefault(),
                    context.getString(R.string.details_stat_dives)
                ),
                topMiddle = DetailsCardStat(
                    formatDuration(context, apneaSummary?.longestApneaDuration),
                    context.getString(R.string.details_stat_longest_breath_hold)
                ),
                topRight = DetailsCardStat(
                    formatDuration(context, data.bottomTime),
                    context.getString(R.string.details_stat_total_time)
                ),
                bottomLeft = null,
                bottomMiddle = null,
                bottomRight = null
            )
        } else {
            // For any other dive: max depth, bottom time and breathing gas. A null gas falls back
            // to stringOrDefault's default text.
            DetailCardStatContainer(
                topLeft = DetailsCardStat(
                    depth.formatWithRate(context),
                    context.getString(R.string.details_stat_max_depth)
                ),
                topMiddle = DetailsCardStat(
                    formatDuration(context, data.bottomTime),
                    context.getString(R.string.editdive_log_activity_res_0403)
                ),
                topRight = DetailsCardStat(
                    data.gas?.displayString(context).stringOrDefault(),
                    context.getString(R.string.details_stat_gas)
                ),
                bottomLeft = null,
                bottomMiddle = null,
                bottomRight = null
            )
        }

        // if the details have 2nd row return a container with all parts
        val container = if (data.showSecondStatsRow) {
            // Worked out for every second-row case but used only in the non-pool branch, as the
            // bottom-left average depth.
            val avgDepth = data.avgDepth?.let {
                UnitMeasurement(it, primarySystem, 0).toMeasurement().formatWithRate(context)
            }

            // add the 2nd row based on type of dive
            if (diveType.isPoolApnea()) {
                // Shows the longest distance when the summary has one, and the average heart rate
                // otherwise. The null check also smart-casts apneaSummary to non-null inside this
                // branch.
                val bottomLeft = if (apneaSummary?.longestDistanceTraveled != null) {
                    DetailsCardStat(
                        UnitMeasurement(
                            apneaSummary.longestDistanceTraveled,
                            primarySystem, 2
                        ).toMeasurement().formatWithRate(context),
                        context.getString(R.string.details_stat_longest_distance)
                    )
                } else {
                    DetailsCardStat(
                        data.averageHR.stringOrDefault(),
                        context.getString(R.string.heart_rate_avg_label)
                    )
                }

                // With a dyn summary the cell shows average velocity per second, or the
                // value_missing string when there is no velocity. Without one it shows the total
                // breath-hold time.
                val bottomMiddle = if (data.hasDynSummary()) {
                    DetailsCardStat(
                        apneaSummary?.avgVelocity?.let {
                            UnitMeasurement(it.toFloat(), primarySystem, 3)
                                .toMeasurement().formatWithRate(context, Rate.Seconds)
                        } ?: context.getString(R.string.value_missing),
                        context.getString(R.string.avg_velocity)
                    )
                } else {
                    DetailsCardStat(
                        formatDuration(context, apneaSummary?.totalBreathHoldTime),
                        context.getString(R.string.total_breath_hold_time)
                    )
                }

                // copy keeps the pool top row unchanged and fills only the three bottom cells,
                // with calories always bottom-right.
                containerStats.copy(
                    bottomLeft = bottomLeft,
                    bottomMiddle = bottomMiddle,
                    bottomRight = DetailsCardStat(
                        data.calories.stringOrDefault(),
                        context.getString(R.string.calories)
                    )
                )
            } else {
                val bottomLeft = DetailsCardStat(
                    avgDepth.stringOrDefault(),
                    context.getString(R.string.avg_depth)
                )

                // Open-water apnea shows the session surface time here; every other non-pool type
                // shows the surface interval.
                val bottomMiddle = if (diveType.isOpenWaterApnea()) {
                    DetailsCardStat(
                        formatDuration(context, data.sessionSurfaceTime),
                        context.getString(R.string.details_stat_session_surface_time)
                    )
                } else {
                    DetailsCardStat(
                        formatDuration(context, data.surfaceInterval),
                        context.getString(R.string.details_stat_surface_interval)
                    )
                }
                val bottomRight = DetailsCardStat(
                    data.environment?.getWaterTypeString(context).stringOrDefault(),
                    statType = context.getString(R.string.details_stat_water_type)
                )

                containerStats.copy(bottomLeft = bottomLeft, bottomMiddle = bottomMiddle, bottomRight = bottomRight)
            }
        } else {
            containerStats
        }

        // Every cell's value and label is written from the chosen container, so the top row always
        // shows three stats.
        binding.apply {
            // set general values
            topLeftValue.text = container.topLeft.statValue
            topLeftLabel.text = container.topLeft.statType

            topMiddleValue.text = container.topMiddle.statValue
            topMiddleLabel.text = container.topMiddle.statType

            topRightValue.text = container.topRight.statValue
            topRightLabel.text = container.topRight.statType

            // When the row is hidden, the bottom texts are left as they were rather than cleared.
            // Old values from an earlier bind stay in place but are hidden by setShowBothRows.
            if (data.showSecondStatsRow) {
                bottomLeftValue.text = container.bottomLeft?.statValue
                bottomLeftLabel.text = container.bottomLeft?.statType

                bottomMiddleValue.text = container.bottomMiddle?.statValue
                bottomMiddleLabel.text = container.bottomMiddle?.statType

                bottomRightValue.text = container.bottomRight?.statValue
                bottomRightLabel.text = container.bottomRight?.statType
            }

            // set the icons when existing
            decoIcon.setVisible(data.isDeco)
            // hasTSBData is nullable, so comparing with true hides the icon for both false and
            // null.
            tsbIcon.setVisible(data.hasTSBData == true)

            // Runs after every text is set, so the bottom row's visibility always follows the same
            // flag that chose whether to fill it.
            setShowBothRows(data.showSecondStatsRow)
        }
    }
}
