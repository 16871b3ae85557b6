/*
 * Row pairing a title with a switch, plus a spinner that can take the switch's place while
 * loading. init inflates the layout, binds it through DeviceBinding.bindToggleRow, and reads the
 * initial title and checked state from XML. After that, callers drive the row through the setters,
 * which act on the bound views directly.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.devices3.DeviceBinding
import com.garmin.android.apps.dive.R
import views.ViewVisibility as ViewUtils

/**
 *  A row used to handle toggle button view.
 */
class ToggleButtonRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    private val binding: DeviceBinding

    private val progressBar: ProgressBar
        get() = binding.lookup as ProgressBar
    private val titleView: TextView
        get() = binding.tag as TextView

    val title: String?
        get() = titleView.text?.toString()
    val toggleButton: SwitchCompat
        get() = binding.secondary as SwitchCompat

    fun setChecked(checked: Boolean) {
        toggleButton.isChecked = checked
    }

    /**
     * The spinner and the switch are always set to opposite visibilities, so each call shows one
     * in place of the other.
     */
    fun setLoading(isLoading: Boolean) {
        ViewUtils.setVisible(progressBar, isLoading)
        ViewUtils.setVisible(toggleButton, !isLoading)
    }

    /** Whether the spinner is shown in place of the switch (see setLoading). */
    val isLoading: Boolean
        get() = progressBar.visibility == View.VISIBLE

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        toggleButton.setOnCheckedChangeListener(listener)
    }

    /**
     * Only the title colour and the switch change; the row's own enabled state is left alone.
     */
    fun setRowEnabled(isEnabled: Boolean) {
        val textColorId = if (isEnabled) R.color.white else R.color.font_disabled
        titleView.setTextColor(ContextCompat.getColor(context, textColorId))
        toggleButton.isEnabled = isEnabled
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.toggle_button_row_view, this)
        this.binding = DeviceBinding.bindToggleRow(this)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        context.obtainStyledAttributes(attrs, R.styleable.ToggleButtonRow).apply {
            // Index 1 is the title and index 0 the initial checked state, which defaults to false
            // when absent.
            titleView.text = this.getString(1)
            toggleButton.isChecked = this.getBoolean(0, false)

            // The background check runs inside the attribute block, before recycle, and falls back
            // to the row colour only when XML set no background.
            if (background == null) {
                background = ColorDrawable(ContextCompat.getColor(context, R.color.row_background))
            }
            recycle()
        }
    }
}
