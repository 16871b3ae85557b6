/*
 * Custom row that inflates a title, expandable notes and a show-more label into itself, then sets
 * the title from XML attributes. The three children are found by ID once in init and held in a
 * DeviceBinding. The private getters cast its slots back to their view types, so they rely on the
 * order in which init passes the views.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.devices3.DeviceBinding
import com.garmin.android.apps.dive.R
import com.garmin.ui.ExpandableTextView

/**
 *  A row contains a title view and an expandable text view.
 */
class TitleExpandableTextRow(context: Context, attrs: AttributeSet?) : ConstraintLayout(
    context,
    attrs,
    0
) {
    private val binding: DeviceBinding

    private val notesView: ExpandableTextView
        get() = binding.secondary as ExpandableTextView

    private val showMoreView: TextView
        get() = binding.lookup as TextView

    private val titleView: TextView
        get() = binding.tag as TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.title_expandable_text_row_view, this)

        val root = this
        // Each lookup throws with the resource name when the inflated layout lacks that child, so
        // a mismatched layout fails at construction rather than at first use.
        val notes: ExpandableTextView = ViewBindings.findChildViewById<ExpandableTextView>(root, R.id.notes)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(R.id.notes)
                )
            )
        val showMore: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.show_more_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(R.id.show_more_view)
                )
            )
        val title: TextView = ViewBindings.findChildViewById<TextView>(root, R.id.title_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(R.id.title_view)
                )
            )
        this.binding = DeviceBinding(root, notes, showMore, title, 28)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        context.obtainStyledAttributes(attrs, R.styleable.TitleExpandableTextRow).apply {
            // Index 0 is read as the title. An absent attribute gives null, which leaves the title
            // empty.
            val titleText = this.getString(0)
            titleView.text = titleText
            // recycle returns the TypedArray, so it must come after the last read from it.
            recycle()
        }
    }
}
