/*
 * Shows one gear item as a list row. It inflates its layout, resolves the child views into a
 * ComponentBuilder, and then either fills them from a GearSummary or DiveDeviceInfo or shows a
 * skeleton placeholder. Construction throws unless every required child is found. bindSummary
 * clears each skeleton flag that showPlaceholder sets, so a row can move from placeholder to data.
 * bindDeviceInfo goes through bindSummary and then overrides the title.
 */
package app.gear.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearActiveStatus
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.ui.gear.list.GearImageIconView
import com.garmin.android.libs.skeleton.SkeletonTextView
import app.dive.util3.ValueFormatter
import views.ViewVisibility
import app.binding.FrameTitleBinding
import app.state.ComponentBuilder

class GearSummaryView(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Holds the resolved child views. The private getters below cast its fields, so each field
     * must hold the view type its getter expects or the cast throws.
     */
    @JvmField
    val binding: ComponentBuilder

    init {
        LayoutInflater.from(context).inflate(R.layout.view_gear_summary, this)
        // Resolves the required child views; the first missing one aborts with its resource name
        binding = run {
            // For example, if the barrier and indicator exist but the chip does not, missingId was
            // last set to gear_summary_chip, so that is the name the exception reports.
            var missingId = R.id.gear_summary_barrier
            if (ViewBindings.findChildViewById<Barrier>(this, R.id.gear_summary_barrier) != null) {
                missingId = R.id.gear_summary_indicator
                val indicatorView = ViewBindings.findChildViewById<ImageView>(this, R.id.gear_summary_indicator)
                if (indicatorView != null) {
                    missingId = R.id.gear_summary_chip
                    val chipView = ViewBindings.findChildViewById<View>(this, R.id.gear_summary_chip)
                    if (chipView != null) {
                        // The chip is bound to its own FrameTitleBinding so that bindSummary can
                        // reach its title text and content frame.
                        val chipBinding = FrameTitleBinding.bind(chipView)
                        missingId = R.id.gear_summary_image
                        val imageView = ViewBindings.findChildViewById<GearImageIconView>(this, R.id.gear_summary_image)
                        if (imageView != null) {
                            missingId = R.id.gear_summary_info
                            val infoView = ViewBindings.findChildViewById<SkeletonTextView>(this, R.id.gear_summary_info)
                            if (infoView != null) {
                                missingId = R.id.gear_summary_title
                                val titleView = ViewBindings.findChildViewById<SkeletonTextView>(this, R.id.gear_summary_title)
                                if (titleView != null) {
                                    missingId = R.id.gear_summary_type
                                    val typeView = ViewBindings.findChildViewById<SkeletonTextView>(this, R.id.gear_summary_type)
                                    if (typeView != null) {
                                        return@run ComponentBuilder(this, indicatorView, chipBinding, imageView, infoView, titleView, typeView, 12)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        // The values -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        layoutParams = ConstraintLayout.LayoutParams(-1, -2)
        // The grid spacing dimension pads the top and bottom, and the grid start padding pads both
        // sides.
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.image_grid_spacing)
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.image_grid_padding_start)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        background = ContextCompat.getDrawable(context, R.drawable.background_clickable_list_item)
        // With clipping off, children may draw outside this view's bounds and its padding.
        setClipChildren(false)
        setClipToPadding(false)
    }

    private val mImageView: GearImageIconView
        get() = binding.flag as GearImageIconView

    private val mTitleView: SkeletonTextView
        get() = binding.delegate as SkeletonTextView

    private val mTypeView: SkeletonTextView
        get() = binding.holder as SkeletonTextView

    private val mInfoView: SkeletonTextView
        get() = binding.thread as SkeletonTextView

    fun bindDeviceInfo(gearSummary: DiveDeviceInfo, isClickable: Boolean) {
        // Binds the device as not in manage mode, which hides the info line and shows the retire
        // chip only if the status is Retired. The title set by bindSummary is then overwritten
        // with the device display name.
        bindSummary(GearSummary.Companion.fromGear(gearSummary.toGear()), false, isClickable)
        mTitleView.setText(gearSummary.getDisplayName())
    }

    fun bindSummary(summary: GearSummary, inManage: Boolean, isClickable: Boolean) {
        // The skeleton flags are cleared first so that a row left in placeholder state shows real
        // text.
        mTitleView.setAsSkeleton(false)
        mTypeView.setAsSkeleton(false)
        mInfoView.setAsSkeleton(false)
        mImageView.asSkeleton = false

        mTitleView.setText(summary.name)

        val durationVal = summary.stats?.calculatedDiveTime
        val duration = ValueFormatter.formatDuration(context, durationVal)

        val diveCountVal = summary.stats?.calculatedDiveCount
        // Only a count of exactly 1 uses the singular string. Zero, larger counts and null use the
        // count format, and null fills it with the not-available string; for example, 3 gives the
        // format with "3".
        val diveCount = if (diveCountVal == 1) {
            context.getString(R.string.garmin_dive_text_dive)
        } else {
            context.getString(R.string.garmin_dive_view_count_dives, diveCountVal?.toString() ?: context.getString(R.string.garmin_dive_text_not_available))
        }

        // The info line shows only in manage mode and only when the duration or the count is
        // known; for example, inManage true with both stats null hides it.
        ViewVisibility.setVisible(mInfoView, (durationVal != null || diveCountVal != null) && inManage)
        mTitleView.setText(summary.name)
        mTypeView.setText(summary.type.getName(context))

        // Joined as the placeholder in showPlaceholder shows it: duration, bullet, dive count.
        mInfoView.setText(listOf(duration, diveCount).joinToString(" \u2022 "))
        mImageView.bindGear(summary.havingProblem, summary.dueIndicator, summary.type, summary.image)

        ViewVisibility.setVisible(binding.state as View, isClickable)
        (binding.reader as FrameTitleBinding).titleText.text = context.getString(R.string.garmin_dive_retire_gear)
        // The retire chip shows only outside manage mode and only for retired gear. Its title text
        // is set on every bind, even when the chip stays hidden.
        ViewVisibility.setVisible(
            (binding.reader as FrameTitleBinding).contentFrame,
            !inManage && summary.status == GearActiveStatus.Retired
        )
    }

    /**
     * Puts the row into skeleton mode with fixed sample texts. The info line is made visible even
     * if an earlier bindSummary hid it.
     */
    fun showPlaceholder() {
        ViewVisibility.setVisibleOrHidden(mImageView, true)
        ViewVisibility.setVisible(mInfoView, true)
        mTitleView.setText("Gear Name")
        mTypeView.setText("Type")
        mInfoView.setText("-:-- \u2022 -- Dives")
        mTitleView.setAsSkeleton(true)
        mTypeView.setAsSkeleton(true)
        mInfoView.setAsSkeleton(true)
        mImageView.asSkeleton = true
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
