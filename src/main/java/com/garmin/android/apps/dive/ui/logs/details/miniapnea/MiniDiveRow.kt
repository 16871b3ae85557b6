package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.shortDisplayName
import com.garmin.android.apps.dive.network.gcs.dto.activity.titleString
import com.garmin.android.apps.dive.type.FreeDiveType
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import com.garmin.android.apps.dive.ui.logs.details.FenveTixItems.HighlightType
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import app.state.ComponentBuilder
import ui.display.LetterIconHelper
import java.text.NumberFormat
import app.measurement.UnitMeasurement
import app.dive.util3.ValueFormatter.formatDuration
import views.setVisible

/**
 * Row to be used in conjunction with MiniFenveTixMapFragment, presenting a single mini-dive.
 */
@SuppressLint("ViewConstructor")
internal class MiniDiveRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** Binding view. */
    private val binding = ComponentBuilder.bind(
        LayoutInflater.from(context).inflate(R.layout.view_mini_dive_row, this, false)
    ).also { addView(it.getRoot()) }

    /** Layout parameters. */
    init {
        // Full width, height of its content, when placed in a LinearLayout.
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )

        binding.deepestChip.titleText.text = context.getString(R.string.mini_dive_deepest_chip)
        binding.longestChip.titleText.text = context.getString(R.string.details_stat_longest_dive)
    }

    /**
     * Function to bind each [ApneaDive] with a row title/subtitle, icon and highlight.
     * @param index the index of dive from list of dives to present
     * @param dive the dive to bind
     * @param parentDiscipline apnea discipline of the parent activity associated with this mini-dive
     * @param highlights set of applicable [HighlightType] that applies to this dive
     */
    fun bind(
        index: Int,
        dive: ApneaDive,
        parentDiscipline: FreeDiveType?,
        highlights: Set<HighlightType>?
    ) {
        // use index+1 for the mini dive label
        LetterIconHelper.setLetterIcon(binding.indexIcon, (index + 1).toString())

        // DYN dives are titled by horizontal distance, STA and REST by their type name, all others
        // by max depth; a missing distance or depth falls back to a fixed string.
        val title = when (dive.poolApneaType) {
            PoolApneaIntervalType.DYN ->
                dive.horizontalDistance?.let {
                    UnitMeasurement(it.toFloat(), MeasurementSystem.Metric, 2).toPreferredSystem().formatWithRate(context)
                }
                    ?: context.getString(R.string.value_missing)

            PoolApneaIntervalType.STA, PoolApneaIntervalType.REST -> {
                dive.poolApneaType.titleString(context)
            }
            else -> {
                dive.maxDepth?.let {
                    UnitMeasurement(it.toFloat(), MeasurementSystem.Metric, 0).toPreferredSystem()
                        .formatWithRate(context, precision = null)
                }
                    ?: context.getString(R.string.value_missing)
            }
        }

        // The discipline name is appended only for DYN, untyped or unknown dives; any other type,
        // or a missing discipline or short name, leaves the title unchanged.
        binding.title.text = dive.disciplineOrInherit(parentDiscipline)?.let { discipline ->
            discipline.shortDisplayName()?.let {
                if (listOf(PoolApneaIntervalType.DYN, null, PoolApneaIntervalType.`$UNKNOWN`)
                        .contains(dive.poolApneaType)
                ) {
                    // Append the discipline to the title of dynamic or untyped dives
                    if (title.isNotEmpty()) {
                        "$title • $it"
                    } else {
                        // An empty title yields the discipline name alone, with no leading
                        // separator.
                        it
                    }
                } else {
                    null
                }
            } ?: title
        } ?: title

        // The subtitle always starts with bottom time; average heart rate is appended after a
        // bullet when present.
        var subtitle =
            formatDuration(context, dive.bottomTime)

        // NumberFormat.getIntegerInstance rounds half-even in the default locale, e.g. 72.6
        // becomes "73".
        dive.avgHr?.let { avgHr ->
            val text = context.getString(
                R.string.mini_dive_avg_hr_format, NumberFormat.getIntegerInstance().format(avgHr.toFloat())
            )
            subtitle += " • $text"
        }

        binding.subtitle.text = subtitle

        // highlight row of deepest and longest dives:
        val deepest = highlights?.contains(HighlightType.Deepest) ?: false
        // Set on every bind so a reused row does not keep an old chip; a null highlight set hides
        // both chips.
        binding.deepestChip.getRoot().setVisible(deepest)
        val longest = highlights?.contains(HighlightType.Longest) ?: false
        binding.longestChip.getRoot().setVisible(longest)
    }
}
