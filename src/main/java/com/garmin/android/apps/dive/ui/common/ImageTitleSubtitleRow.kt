/*
 * Builds a simpler row of icon, title and subtitle, plus a progress indicator that it exposes but
 * never drives itself. Private properties write straight into child views of the inflated layout.
 * XML attributes are applied directly in init. setConfig later overwrites the icon, tint, texts
 * and icon size from a RowConfig.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.RowImageTitleSubtitleBinding
import app.lifecycle3.UnitConversions
import views.ViewVisibility as ViewUtils2
import com.garmin.android.apps.dive.R
import com.google.android.material.progressindicator.LinearProgressIndicator

/**
 * Image + label + subtitle row
 */
class ImageTitleSubtitleRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = RowImageTitleSubtitleBinding.bind(inflate(context, R.layout.row_image_title_subtitle, this))

    private var mIcon: Drawable?
        get() = iconView.drawable
        set(value) {
            iconView.setImageDrawable(value)
        }

    private var mIconTintList: ColorStateList?
        get() = iconView.imageTintList
        set(value) {
            iconView.imageTintList = value
        }

    private var mTitle: String?
        get() = mTitleView.text?.toString()
        set(value) {
            mTitleView.text = value
        }

    private var mSubtitle: String?
        get() = mSubtitleView.text?.toString()
        set(value) {
            mSubtitleView.text = value
            ViewUtils2.setVisible(mSubtitleView, value.isNullOrEmpty().not())
        }

    val iconView: ImageView
            get() = binding.imageTitleSubtitleRowIcon

    val progressBar: LinearProgressIndicator
        get() = binding.imageTitleSubtitleProgressBar

    private val mTitleView: TextView
        get() = binding.imageTitleSubtitleRowTitle

    private val mSubtitleView: TextView
        get() = binding.imageTitleSubtitleRowSubtitle

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val verticalPadding = context.resources.getDimensionPixelSize(R.dimen.spectrum_distance08x)
        val inlinedPadding = context.resources.getDimensionPixelSize(R.dimen.spectrum_distance10x)

        setPadding(inlinedPadding, verticalPadding, inlinedPadding, verticalPadding)
        // Always replaces any background from the layout attributes, unlike
        // ImageTitleSubtitleImageRow, which keeps an existing one.
        setBackground(ContextCompat.getDrawable(context, R.drawable.view_background))

        val ta = context.obtainStyledAttributes(attrs, R.styleable.image_title_subtitle_row)

        mIcon = ta.getDrawable(R.styleable.image_title_subtitle_row_icon)
        mIconTintList = ta.getColorStateList(R.styleable.image_title_subtitle_row_icon_tint_list)

        mTitle = ta.getString(R.styleable.image_title_subtitle_row_title)
        mSubtitle = ta.getString(R.styleable.image_title_subtitle_row_subtitle)

        // -1 marks a missing attribute, and only positive pixel values are applied. A missing or
        // zero size therefore leaves the size from the inflated layout.
        val iconSize = ta.getDimensionPixelSize(R.styleable.image_title_subtitle_row_icon_size, -1)
        if (iconSize > 0) {
            setIconSize(iconSize)
        }
        ta.recycle()
  }

    /**
     * Takes pixels, not dp, and sets width and height to the same value; reassigning layoutParams
     * makes the view use them.
     */
    private fun setIconSize(size: Int) {
        val params = iconView.layoutParams
        params.width = size
        params.height = size
        iconView.layoutParams = params
    }

    fun setConfig(config: RowConfig) {
        // A null icon clears the drawable but, unlike the other row, leaves the icon view visible.
        mIcon = config.icon
        mIconTintList = config.iconTintList
        mTitle = config.title
        mSubtitle = config.subtitle
        // A non-null iconSize is used as pixels unchanged, while null becomes 24 dp converted to
        // pixels, so the icon size is reset on every call.
        setIconSize(config.iconSize ?: UnitConversions.dpToPx(24, context))
    }

}
