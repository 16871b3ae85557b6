/*
 * A collapsible row header shows a title, an optional drawable or Compose vector icon, and an
 * arrow at 0 degrees when expanded and 180 when collapsed. configure applies all visual state and
 * can be called again to rebind the row. On click, toggleExpanded flips the state, animates the
 * arrow, notifies mExpandedListener and then refreshes the arrow's accessibility text. The row
 * hides or shows no content itself, so reacting to the new state is left to the listener.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.util5.AppHelpers
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.ViewExpandableRowBinding
import views.setVisible

class ExpandableRowView(context: Context, attributeSet: AttributeSet?, defStyle: Int) :
    ConstraintLayout(context, attributeSet, defStyle) {
    var mExpandedListener: ((isExpanded: Boolean) -> Unit)? = null
    private var expanded = false
    /**
     * expanded and binding are declared above init, so both are set before init calls configure.
     * Moving them below init would leave them unset there.
     */
    private val binding: ViewExpandableRowBinding =
        ViewExpandableRowBinding.inflate(LayoutInflater.from(context), this)

    private var animateArrow = true

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        val arr = context.obtainStyledAttributes(attributeSet, R.styleable.ExpandableRowView)
        // The initial title and icon come from XML attributes, and the row always starts collapsed
        // because expanded is still false here.
        configure(
            arr.getString(R.styleable.ExpandableRowView_title),
            icon = arr.getDrawable(R.styleable.ExpandableRowView_icon),
            expanded = expanded,
            animateArrow = true
        )
        arr.recycle()
        binding.clickArea.setOnClickListener { toggleExpanded(this) }
    }

    /**
     * Every argument is applied on each call, so omitted defaults reset clickability, tint, arrow
     * icon and animation.
     */
    fun configure(
        title: String?,
        vector: ImageVector? = null,
        icon: Drawable?,
        expanded: Boolean,
        isClickable: Boolean = true,
        isTinted: Boolean = true,
        arrowIcon: Drawable? = null,
        animateArrow: Boolean = true,
    ) {
        this.animateArrow = animateArrow
        binding.title.text = title
        // The Compose slot draws nothing when vector is null, so a row can show the drawable, the
        // vector, both or neither.
        binding.composeView.setContent {
            if (vector != null) {
                ExpandableRowIconComposable(vector)
            }
        }
        binding.icon.setImageDrawable(icon)
        binding.icon.setVisible(icon != null)
        // A non-clickable row drops its click listener. It also gets alpha factor 0.5 instead of 1
        // on the title color and on the icon and arrow tint.
        if (isClickable) {
            binding.clickArea.setOnClickListener { toggleExpanded(this) }
        } else {
            binding.clickArea.setOnClickListener(null)
        }
        binding.title.setTextColor(
            AppHelpers.applyAlphaFactor(
                if (isClickable) 1f else 0.5f,
                ContextCompat.getColor(context, R.color.text_primary)
            )
        )
        val brandEnabled = ContextCompat.getColor(context, R.color.brand_enabled)
        val brandEnabledTint = ColorStateList.valueOf(
            AppHelpers.applyAlphaFactor(
                if (isClickable) 1f else 0.5f,
                brandEnabled
            )
        )
        // Without tinting, the drawable keeps its own colors.
        if (isTinted) {
            binding.icon.imageTintList = brandEnabledTint
        } else {
            binding.icon.imageTintList = null
        }

        with(binding.expandableRowArrowIcon) {
            if (arrowIcon != null) {
                setImageDrawable(arrowIcon)
            } else {
                // With no arrowIcon given, ic_add is used.
                setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_add))
            }
            imageTintList = brandEnabledTint
        }

        binding.clickArea.isClickable = isClickable
        this.expanded = expanded
        // This sets the rotation directly, with no animation, so a rebind snaps the arrow to the
        // given state.
        mArrowIcon.rotation = if (expanded) 0f else 180f
        updateContentDescription()
    }

    private val mArrowIcon: ImageView
        get() = binding.expandableRowArrowIcon

    private fun updateContentDescription() {
        mArrowIcon.contentDescription =
            if (expanded) context.getString(R.string.row_expanded)
            else context.getString(R.string.row_collapsed)
    }

    companion object {
        @JvmStatic
        fun toggleExpanded(view: ExpandableRowView) {
            val oldValue = view.expanded
            view.expanded = !view.expanded
            if (view.animateArrow) {
                // Collapsing (oldValue true) turns the arrow to 180, and expanding turns it to 0,
                // over 300 ms. With animateArrow false, the rotation stays where configure left
                // it.
                val newRotation = if (oldValue) 180f else 0f
                view.mArrowIcon.animate().rotation(newRotation).setDuration(300).start()
            }
            // The listener receives the new state, after it has been flipped.
            view.mExpandedListener?.invoke(view.expanded)
            view.updateContentDescription()
        }
    }
}
