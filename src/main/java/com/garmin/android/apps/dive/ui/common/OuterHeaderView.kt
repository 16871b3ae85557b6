/*
 * Shows a ChartCard inside a ComposeView as a full-width header. The card's title comes from the
 * XML title attribute. Because the title is Compose state, setting it later redraws the card.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.ComposeView
import com.garmin.android.apps.dive.R

@StabilityInferred(parameters = 1)
class OuterHeaderView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Compose snapshot state, so any later assignment recomposes the content reading it.
     */
    var title: String by mutableStateOf("")

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )

        // Read the title attribute from XML
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OuterHeaderView)
        // A missing attribute gives an empty title.
        title = typedArray.getString(R.styleable.OuterHeaderView_title) ?: ""
        // The TypedArray must be recycled once read and not used afterwards.
        typedArray.recycle()

        // Create the Compose View
        val composeView = ComposeView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            )
            setContent {
                // There is no legend handler and the card's content lambda is empty.
                ChartCard(
                    cardTitle = title,
                    onLegendPressed = null,
                    requiresAcuteDive = false,
                ) {}
            }
        }

        // Add the composeview to the header
        addView(composeView)
    }
}
