/*
 * Inflates a dive-log row layout inside this ConstraintLayout, collects its child views into a
 * ViewBindingHolder, and fills them from a DiveActivity in bindDive. bindDive sets the name, start
 * time, stats summary, dive-type, deco, TSB and privacy icons, and the edit and row click actions.
 * An optional offline record adds an upload-error icon whose look and clickability depend on
 * whether upload is blocked. Most views have their visibility set in both directions on each call,
 * so a row can be rebound to another dive.
 */
package com.garmin.android.apps.dive.ui.divelogs

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import views.setClickAction
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.network.gcs.dto.activity.getIcon
import com.garmin.android.apps.dive.network.gcs.dto.activity.getName
import com.garmin.android.apps.dive.ui.common.DetailsCardStatsView
import com.garmin.android.apps.dive.ui.common.DiveStats
import app.dive.callbacks.FenveTixActionHandler
import app.dive.callbacks.FenveTixActionTask
import app.dive.callbacks.FenveTixRowActionListener
import app.clicks.DispatchingClickListener2
import app.device2.OfflineDiveDetailRecord
import app.dive.util3.DiveUtil
import app.devicesetup.pairing.ViewBindingHolder
import views.setVisible

class FenveTixRow(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Not assigned in this class. Whoever reads it must assign it first, or the read throws.
     */
    lateinit var actionHandler: FenveTixActionHandler

    private val binding: ViewBindingHolder

    init {
        // Inflated without attaching and then added, so the layout root becomes the single child
        // of this row.
        val view = LayoutInflater.from(context).inflate(R.layout.view_dive_log_row, this, false)
        addView(view)

        // Looks up a required child view, failing with its resource name when it is missing
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val first = findRequiredView<ImageView>(R.id.dive_log_row_first)
        val root = view as ConstraintLayout
        val third = findRequiredView<TextView>(R.id.dive_log_row_third)
        // The icons container is only checked for presence and is not kept.
        findRequiredView<LinearLayoutCompat>(R.id.dive_log_row_icons)
        val fourth = findRequiredView<ImageView>(R.id.dive_log_row_fourth)
        val fifth = findRequiredView<ImageView>(R.id.dive_log_row_fifth)
        val sixth = findRequiredView<ImageView>(R.id.dive_log_row_sixth)
        val seventh = findRequiredView<ImageButton>(R.id.dive_log_row_seventh)
        val eighth = findRequiredView<ImageView>(R.id.dive_log_row_eighth)
        val ninth = findRequiredView<DetailsCardStatsView>(R.id.dive_log_row_ninth)
        val tenth = findRequiredView<TextView>(R.id.dive_log_row_tenth)
        // The inflated root fills both the root and the second slot, so the click action set on
        // binding.second covers the whole row.
        binding = ViewBindingHolder(root, first, root, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, 6)

        // Replaces any incoming params with full width and wrapped height for a LinearLayout
        // parent.
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // A background given through XML attributes is kept. Only a row with no background gets
        // the default color.
        if (background == null) {
            this.setBackgroundColor(ContextCompat.getColor(context, R.color.genericBackgroundColor))
        }
    }

    fun bindDive(
        dive: DiveActivity,
        editable: Boolean,
        fm: FragmentManager,
        isTSBAllowed: Boolean,
        otherData: OfflineDiveDetailRecord?
    ) {
        (binding.tenth as TextView).text = dive.displayNameWithDiveNumber(context)
        (binding.third as TextView).text = DiveUtil.formatDateTimeInZoneId(context, dive.startTime, dive.timezone, true)
        val editButton = binding.seventh as ImageButton
        // Hidden when the row is not editable, but the click listener is still attached.
        editButton.setVisible(editable)
        editButton.setOnClickListener(
            FenveTixRowActionListener(fm, dive, this, otherData, isTSBAllowed)
        )
        (binding.ninth as DetailsCardStatsView).bindSummary(
            DiveStats(
                // The row passes no second-row values, so only the top row is shown.
                showSecondStatsRow = false,
                apneaSummary = dive.summary,
                maxDepth = dive.maxDepth,
                isDeco = dive.deco == true,
                bottomTime = dive.bottomTime,
                gas = dive.gases?.firstOrNull(),
                surfaceInterval = dive.surfaceInterval?.toLong(),
                totalTime = dive.totalTime
            ),
            dive.diveType
        )
        // The icon and its content description both come from the dive type, so the image and its
        // spoken label stay in step.
        val diveTypeIcon = binding.fifth as ImageView
        diveTypeIcon.setImageDrawable(dive.diveType.getIcon(context))
        diveTypeIcon.contentDescription = dive.diveType.getName(context)
        (binding.fourth as ImageView).setVisible(dive.deco == true)
        (binding.first as ImageView).setVisible(dive.hasTSBData == true)
        (binding.second as ConstraintLayout).setClickAction(FenveTixActionTask(0, this, dive, otherData, isTSBAllowed))
        // Shown whenever privacy data exists. The icon and description are updated only when a
        // type key is present.
        val privacyIcon = binding.eighth as ImageView
        privacyIcon.setVisible(dive.connectPrivacy != null)
        dive.connectPrivacy?.typeKey?.let { privacyTypeKey ->
            ResourcesCompat.getDrawable(context.resources, privacyTypeKey.getIconRes(), null)?.let { drawable ->
                privacyIcon.setImageDrawable(drawable)
            }
            privacyIcon.contentDescription = privacyTypeKey.getTitle(context)
        }

        // A non-null offline record means the dive is stored offline, which is the only case that
        // shows the upload-error icon.
        val isOfflineRecord = otherData != null
        (binding.sixth as ImageView).apply {
            if (!isOfflineRecord) {
                setVisible(false)
            } else {
                // A blocked upload gets the blocking icon, an orange-red tint and a click handler.
                // Any other offline record gets the warning icon with a yellow-orange tint.
                val isUploadBlocked = otherData?.isUploadBlocked == true
                val errorIcon = if (isUploadBlocked) R.drawable.ic_upload_error_blocking else R.drawable.ic_upload_error
                val errorColor = if (isUploadBlocked) R.color.orangeRedColor else R.color.yellowOrangeColor
                setImageResource(errorIcon)
                imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, errorColor))
                setVisible(true)
                if (isUploadBlocked) {
                    this.setOnClickListener(DispatchingClickListener2(13, otherData, this@FenveTixRow))
                } else {
                    // Removes the listener left by an earlier bind. setOnClickListener(null) does
                    // not reset clickability, so isClickable is cleared explicitly.
                    this.setOnClickListener(null)
                    isClickable = false
                }
            }
        }
    }
}
