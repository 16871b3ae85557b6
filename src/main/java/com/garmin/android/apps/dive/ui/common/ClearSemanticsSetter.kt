package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.util.AttributeSet
import app.inlinefield.InlineTextFieldMode

/**
 * A themed inline text field that can be built in code in either mode, such as the transmitter
 * rows that TransmitterDelegate creates (a title being the transmitter's id and the edited value
 * its name).
 */
open class ClearSemanticsSetter @JvmOverloads constructor(
    mode: InlineTextFieldMode,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ThemedInlineFieldView(mode, context, attrs, defStyleAttr)
