/*
 * Styles a TextView by kind. Kind 0 sets its own text size and a text color. Any other kind sets a
 * gravity and uses styled_text_size. Both apply horizontalPadding to the left and right sides and
 * verticalPadding to the top and bottom.
 */
package callbacks2

import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R

class TextViewStyler(val horizontalPadding: Int, val verticalPadding: Int, val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(view: Any?) {
        // The argument must be a TextView, or the cast throws.
        val textView = view as TextView
        when (kind) {
            0 -> {
                textView.apply {
                    // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from
                    // being scaled a second time.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tsb_location_fragment_dimen_0054))
                    // The color is resolved against the view's own context.
                    setTextColor(ContextCompat.getColor(getContext(), R.color.dive_log_view_holder_res))
                    setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                }
            }
            else -> {
                textView.apply {
                    setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                    setGravity(17)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.styled_text_size))
                }
            }
        }
    }
}
