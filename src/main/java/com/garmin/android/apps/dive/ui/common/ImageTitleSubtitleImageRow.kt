/*
 * Builds a row with a left icon, title, subtitle, bold styled text and a right icon, all held by
 * child views of one inflated layout. Each private property is a thin accessor over a child view,
 * so the views themselves are the only state. The init block reads XML attributes into a RowConfig
 * and passes it through setConfig, the same entry point callers use later. That call sets text,
 * icons, sizes, tints, title colour and visibility. setRightIconVisibleOrHidden only changes
 * visibility, and the next setConfig sets it again.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.RowImageTitleSubtitleIconBinding
import app.lifecycle3.UnitConversions
import views.ViewVisibility as ViewUtils2
import com.garmin.android.apps.dive.R
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView

/**
 * Row with an icon, title, subtitle, styled text and a right icon
 */
class ImageTitleSubtitleImageRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = RowImageTitleSubtitleIconBinding.bind(inflate(context, R.layout.row_image_title_subtitle_icon, this))

    /**
     * Counts UTF-8 bytes, not characters: a title of "é" gives 2, and a null title gives 0.
     */
    val titleSize: Int
        get() = mTitle?.toByteArray(Charsets.UTF_8)?.size ?: 0

    val titleView: TextView
        get() = mTitleView

    private var mIcon: Drawable?
        get() = mIconView.drawable
        set(value) {
            mIconView.setImageDrawable(value)
            ViewUtils2.setVisible(mIconView, value != null)
        }

    private var mIconTintList: ColorStateList?
        get() = mIconView.imageTintList
        set(value) {
            mIconView.imageTintList = value
        }

    /**
     * The setter takes dp and converts it to pixels, while the getter returns the view's current
     * pixel width. A null value falls back to defaultIconSize, and height is copied from width so
     * the icon stays square. Reassigning layoutParams is what makes the view pick up the new size.
     */
    private var mIconSize: Int?
        get() = mIconView.width
        set(value) {
            val params = mIconView.layoutParams
            params.width = UnitConversions.dpToPx(value ?: defaultIconSize, context)
            params.height = params.width
            mIconView.layoutParams = params
        }

    /**
     * Must stay declared above the init block, because property initializers and init blocks run
     * in source order. If it moved below init, the icon size setters would read 0 during
     * construction.
     */
    val defaultIconSize = 24

    private var mRightIcon: Drawable?
        get() = mRightIconView.drawable
        set(value) {
            mRightIconView.setImageDrawable(value)
            ViewUtils2.setVisible(mRightIconView, value != null)
        }

    private var mRightIconTintList: ColorStateList?
        get() = mRightIconView.imageTintList
        set(value) {
            mRightIconView.imageTintList = value
        }

    private var mRightIconSize: Int?
        get() = mRightIconView.width
        set(value) {
            val params = mRightIconView.layoutParams
            params.width = UnitConversions.dpToPx(value ?: defaultIconSize, context)
            params.height = params.width
            mRightIconView.layoutParams = params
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
            ViewUtils2.setVisible(mSubtitleView, !value.isNullOrEmpty())
        }

    val styledTextView: StyledTextView
        get() = binding.imageTitleSubtitleImageRowStyledText

    private val mTitleView: TextView
        get() = binding.imageTitleSubtitleImageRowTitle

    private val mSubtitleView: TextView
        get() = binding.imageTitleSubtitleImageRowSubtitle

    private val mIconView: ImageView
        get() = binding.imageTitleSubtitleImageRowIcon

    private val mRightIconView: ImageView
        get() = binding.imageTitleSubtitleImageRowRightIcon

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val verticalPadding = context.resources.getDimensionPixelSize(R.dimen.spectrum_distance08x)
        setPadding(0, verticalPadding, 0, verticalPadding)

        // Keeps any background the superclass constructor already applied from the layout
        // attributes, and falls back to view_background only when none was set.
        background = background
            ?: ContextCompat.getDrawable(context, R.drawable.view_background)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.image_title_subtitle_image_row)

        val title = ta.getString(R.styleable.image_title_subtitle_image_row_title)
        val subtitle = ta.getString(R.styleable.image_title_subtitle_image_row_subtitle)
        val icon = ta.getDrawable(R.styleable.image_title_subtitle_image_row_icon)
        // When the attribute is absent this yields defaultIconSize, which then goes through
        // setConfig to the icon size setter.
        val iconSize = ta.getDimensionPixelSize(R.styleable.image_title_subtitle_image_row_icon_size, defaultIconSize)
        val iconTintList = ta.getColorStateList(R.styleable.image_title_subtitle_image_row_icon_tint_list)
        val rightIcon = ta.getDrawable(R.styleable.image_title_subtitle_image_row_right_icon)
        val rightIconSize =
            ta.getDimensionPixelSize(R.styleable.image_title_subtitle_image_row_right_icon_size, defaultIconSize)
        val rightIconTintList = ta.getColorStateList(R.styleable.image_title_subtitle_image_row_right_icon_tint_list)

        setConfig(
            RowConfig(title, subtitle, icon, iconSize, iconTintList, rightIcon,
                rightIconSize, rightIconTintList)
        )

        // Every attribute is copied out before this point, so the recycled TypedArray is never
        // read again.
        ta.recycle()
    }

    fun setConfig(config: RowConfig) {
        mTitle = config.title
        mSubtitle = config.subtitle

        mIcon = config.icon
        mIconSize = config.iconSize
        mIconTintList = config.iconTintList
        mRightIcon = config.rightIcon
        mRightIconSize = config.rightIconSize
        mRightIconTintList = config.rightIconTintList

        // Only the title colour follows enabled; the icons, subtitle and styled text keep their
        // look.
        titleView.setTextColor(
            ContextCompat.getColor(context, if (config.enabled) R.color.black else R.color.black_alpha_60)
        )

        // Weight 600 is applied on top of the view's current typeface on every call.
        val typeface = Typeface.create(styledTextView.typeface, 600, false)
        styledTextView.typeface = typeface
        styledTextView.text = config.styledText
        // The view is hidden only when styledText is null, so an empty string still leaves it
        // visible. The subtitle differs, because it also hides when empty.
        ViewUtils2.setVisible(styledTextView, config.styledText != null)
    }

    fun setRightIconVisibleOrHidden(isVisible: Boolean) {
        ViewUtils2.setVisibleOrHidden(mRightIconView, isVisible)
    }
}
