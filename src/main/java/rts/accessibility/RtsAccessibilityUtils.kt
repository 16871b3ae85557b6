package rts.accessibility

import com.garmin.android.apps.dive.R

import android.content.Context
import app.accessibility.RtsLogger

/**
 * Utility for the accessibility integration of RTS
 */
object RtsAccessibilityUtils {

    internal val logger = RtsLogger("RTSAccessibilityUtils")

    /**
     * Returns an accessibility label for the action with the given icon name,
     * or null when no label is known for that icon.
     */
    fun getActionLabel(context: Context, iconName: String, iconDescription: String?): String? {
        // Any icon name other than ADD_ACTION yields null, so callers must handle a missing label.
        return when(iconName) {
            // Only the add action gets a label
            "ADD_ACTION" -> context.getString(R.string.rts_add_to_delete_format, iconDescription)
            else ->  null
        }
    }

    /**
     * Scales a provided font size based on a factor
     *
     * [fontSize]: The font size that dive would normally use
     * [scaleUpFactor]: Provides a maximum increase in font size to the user [fontSize]
     * Returns: The modified font size. If font scale is <= 1, no scaling is applied (e.g. don't arbitrarily make small font size smaller)
     */
    fun scaleFontSize(context: Context, fontSize: Float, scaleUpFactor: Float) : Float {
        val currentFontScale = context.resources.configuration.fontScale

        return when {
            // At or below the default scale the given size is kept, so small scales never shrink
            // text.
            currentFontScale <= LARGE_FONT_FACTOR -> fontSize
            // With factor 1.5, scale 1.3 gives 1.3 × size, while scale 2.0 is capped at 1.5 ×
            // size.
            currentFontScale <= scaleUpFactor -> currentFontScale * fontSize
            else -> scaleUpFactor * fontSize
        }
    }

    /**
     * Checks if the user has their device's font scale set to something larger than default.
     *
     * [context]: Context our request is coming from
     * Returns true if their font is larger, false otherwise
     */
    fun isLargeFontScale(context: Context) = context.resources.configuration.fontScale > LARGE_FONT_FACTOR

    // When fontScale is large enough to start using it
    private const val LARGE_FONT_FACTOR = 1.0f
}
