/*
 * Holds settings for an inline text input; only isCheckmarkVisible is a var, so it alone can
 * change after construction.
 */
package app.clicks

import android.text.InputFilter
import com.garmin.android.apps.dive.database.dto.usertextinput.UserTextInputType

data class TextInputConfig(
    val maxChars: Int? = null,
    val inputFilters: List<InputFilter> = emptyList(),
    var isCheckmarkVisible: Boolean = false,
    val isSingleLine: Boolean = true,
    val userTextInputType: UserTextInputType? = null
) : InlineData {

    /**
     * Prints under the label Config rather than the class name.
     */
    override fun toString(): String =
        "Config(maxChars=$maxChars, inputFilters=$inputFilters, isCheckmarkVisible=$isCheckmarkVisible, " +
            "isSingleLine=$isSingleLine, userTextInputType=$userTextInputType)"
}
