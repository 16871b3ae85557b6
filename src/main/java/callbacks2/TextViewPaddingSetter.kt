/*
 * Casts its argument to TextView, sets the text size in pixels from styled_text_size, and pads the
 * same on left and right with separate top and bottom values.
 */
package callbacks2

import android.util.TypedValue
import android.widget.TextView
import com.garmin.android.apps.dive.R

class TextViewPaddingSetter(val horizontalPadding: Int, topPadding: Int, bottomPadding: Int) : (Any?) -> Unit {
    val topPadding: Int = topPadding

    val bottomPadding: Int = bottomPadding

    override fun invoke(view: Any?) {
        // A non-TextView argument throws ClassCastException.
        val textView = view as TextView
        textView.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.styled_text_size))
            setPadding(horizontalPadding,topPadding, horizontalPadding, bottomPadding)
        }
    }
}
