/*
 * Shows a dive status graphic whose drawable is chosen from the view's selection state and from
 * the alert levels of the radar divers assigned to it. The init block inflates a fixed layout,
 * checks its three required children in turn and wraps them in a binding that callers reach
 * through `binding`. Callers assign `mDivers` and then call `updateStatusIcon`. Selection changes
 * redraw the icon on their own. As a `BorderHeightProvider`, it reports its height without the
 * bottom border.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.AlertLevel
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView
import com.garmin.android.apps.dive.databinding.DecWidgetGraphicBinding
import app.lifecycle3.UnitConversions

class DiverStatusIconView : LinearLayout, BorderHeightProvider {

    /**
     * This is the only constructor, so no XML attribute set or default style is ever applied to
     * this view.
     */
    constructor (context: Context) : super(context, null, 0)

    private val mBinding: DecWidgetGraphicBinding

    /** The icon's views, for callers that show an alert or a count in it. */
    val binding: DecWidgetGraphicBinding
        get() = mBinding

    init {
        // The layout is inflated unattached and then added by hand, so its root becomes a child of
        // this LinearLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.dec_widget_graphic, this, false)
        addView(view)
        // The required children are looked up in order, and `id` follows the current lookup. If
        // the background is found but the graphic is not, the exception names
        // `divestatus_graphic`.
        mBinding = run {
            // Id of the child view being looked up, reported if it is missing.
            var id = R.id.divestatus_background
            val firstImage = ViewBindings.findChildViewById<ImageView>(view, R.id.divestatus_background)
            if (firstImage != null) {
                id = R.id.divestatus_graphic
                val secondImage = ViewBindings.findChildViewById<ImageView>(view, R.id.divestatus_graphic)
                if (secondImage != null) {
                    id = R.id.divestatus_text
                    val text = ViewBindings.findChildViewById<TextView>(view, R.id.divestatus_text)
                    if (text != null) {
                        // The cast requires the inflated root to be a ConstraintLayout; any other
                        // root type throws ClassCastException here.
                        return@run DecWidgetGraphicBinding(view as ConstraintLayout, firstImage, secondImage, text)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        // Sizes the icon to its content, using FrameLayout params.
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The divers of the radar's cluster; empty until the radar assigns them, as it leaves the
     * view of an empty cluster.
     */
    var mDivers: ArrayList<TsbRadarContainerView.RadarDiver> = ArrayList()

    /**
     * Redrawing on every selection change keeps the graphic in step with `isSelected` without the
     * caller calling `updateStatusIcon`.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateStatusIcon()
    }

    fun updateStatusIcon() {
        // The first matching branch wins. Selected beats any alert, and Critical beats Normal. For
        // example, an unselected view with one Normal and one Critical diver shows the
        // highest-severity icon, and an empty `mDivers` shows the unselected icon.
        val statusIconResource = when {
            isSelected -> R.drawable.dive_status_icon_selected
            mDivers.any { it.alertLevel == AlertLevel.Critical } -> {
                R.drawable.dive_status_icon_highest_severity
            }
            mDivers.any { it.alertLevel == AlertLevel.Normal } -> {
                R.drawable.dive_status_icon_upcoming
            }
            else -> R.drawable.dive_status_icon_unselected
        }
        mBinding.divestatusGraphic.setImageDrawable(ContextCompat.getDrawable(context, statusIconResource))
    }

    /**
     * BorderHeightProvider implementation below
     */
    override fun getHeightWithoutBottomBorder(): Float {
        // Subtracts 0.5sp, converted to pixels, from the laid-out height. This is 0 before layout,
        // so the result can then be negative.
        return height.toFloat() - UnitConversions.spToPx(context, 0.5f)
    }
}
