/*
 * Header row of the diver stats table, where the user picks a sort column and direction. It
 * inflates the header layout, checks every child, and keeps the column layouts, arrows and unit
 * labels in a ComponentBuilder. Each column tap picks that column ascending, or flips it to
 * descending when it is already ascending. setSortMode then stores the mode, tells
 * onSortModeChange and rotates the three arrows; callers read the result through sortMode.
 */
package app.dive.tsbstats

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.lifecycle3.UnitConversions
import app.state.ComponentBuilder
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.tsb.stats.TableSortMode
import com.garmin.android.apps.dive.util.data.Measurements

class SortHeaderView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ComponentBuilder

    /**
     * Starts at DiverAscending without calling setSortMode, so the arrows keep their layout
     * rotation until the first change.
     */
    private var currentSortMode = TableSortMode.DiverAscending
    val sortMode: TableSortMode
        get() = currentSortMode

    /**
     * While null, a change still updates currentSortMode and the arrows but reaches no one.
     */
    var onSortModeChange: ((TableSortMode) -> Unit)? = null

    init {

        // attachToRoot is false, so the inflated root comes back and addView below makes it this
        // layout's only child.
        val view = LayoutInflater.from(context).inflate(
            R.layout.tsb_stats_table_header,
            this,
            false,
        )
        addView(view)

        // Every child of the header layout is required; the first missing one fails the inflation
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Guidelines and titles are only checked for presence; nothing else uses them.
        requireChild<Guideline>(R.id.depth_guideline)
        val depthLayout = requireChild<View>(R.id.depth_header)
        val depthArrow = requireChild<ImageView>(R.id.depth_arrow)
        requireChild<TextView>(R.id.depth_title)
        val depthLabel = requireChild<TextView>(R.id.depth_tv)
        val diverLayout = requireChild<View>(R.id.diver_header)
        val diverArrow = requireChild<ImageView>(R.id.diver_arrow)
        requireChild<TextView>(R.id.diver_title)
        requireChild<Guideline>(R.id.pressure_guideline)
        val pressureLayout = requireChild<View>(R.id.pressure_header)
        val pressureArrow = requireChild<ImageView>(R.id.pressure_arrow)
        requireChild<TextView>(R.id.pressure_title)
        val pressureLabel = requireChild<TextView>(R.id.pressure_tv)

        // The root of tsb_stats_table_header must be a ConstraintLayout, or this cast throws.
        binding = ComponentBuilder(
            view as ConstraintLayout,
            depthLayout,
            depthArrow,
            depthLabel,
            diverLayout,
            diverArrow,
            pressureLayout,
            pressureArrow,
            pressureLabel
        )

        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val bgRef = ColorDrawable(
            ContextCompat.getColor(
                context,
                R.color.D5_N1000
            )
        )
        background = bgRef

        // Raises the header by 2 dp, converted to pixels for the current density.
        elevation = UnitConversions.dpToPx(2, context).toFloat()

        pressureLabel.text =
            Measurements.Unit.Pressure.getLabel(context)

        depthLabel.text =
            Measurements.Unit.Depth.getLabel(context)

        // From any other mode a tap selects DiverAscending; only when it is already ascending does
        // the tap give DiverDescending, and a further tap goes back to ascending.
        diverLayout.setOnClickListener {
            val newMode = if (currentSortMode != TableSortMode.DiverAscending)
                TableSortMode.DiverAscending
            else
                TableSortMode.DiverDescending
            setSortMode(newMode)
        }

        // Same rule as the diver column: from DiverDescending, one tap gives PressureAscending and
        // a second gives PressureDescending.
        pressureLayout.setOnClickListener {
            val newMode = if (currentSortMode != TableSortMode.PressureAscending)
                TableSortMode.PressureAscending
            else
                TableSortMode.PressureDescending
            setSortMode(newMode)
        }

        depthLayout.setOnClickListener {
            val newMode = if (currentSortMode != TableSortMode.DepthAscending)
                TableSortMode.DepthAscending
            else
                TableSortMode.DepthDescending
            setSortMode(newMode)
        }
    }

    /**
     * Also callable from outside. It runs the callback even when the mode is unchanged, and the
     * callback runs before the arrows start turning.
     */
    fun setSortMode(sortMode: TableSortMode) {
        currentSortMode = sortMode

        onSortModeChange?.invoke(sortMode)

        // Each rotation is 180 unless that column's descending mode is set, when it is 0;
        // DepthDescending gives 180, 180 and 0 for the three 300 ms animations below.
        val diverRotation = when (sortMode) {
            TableSortMode.DiverAscending -> 180f
            TableSortMode.DiverDescending -> 0f
            else -> 180f
        }

        (binding.thread as ImageView).animate()
            .rotation(diverRotation)
            .setDuration(300L)
            .start()

        val pressureRotation = when (sortMode) {
            TableSortMode.PressureAscending -> 180f
            TableSortMode.PressureDescending -> 0f
            else -> 180f
        }

        (binding.holder as ImageView).animate()
            .rotation(pressureRotation)
            .setDuration(300L)
            .start()

        val depthRotation = when (sortMode) {
            TableSortMode.DepthAscending -> 180f
            TableSortMode.DepthDescending -> 0f
            else -> 180f
        }

        (binding.reader as ImageView).animate()
            .rotation(depthRotation)
            .setDuration(300L)
            .start()
    }
}
