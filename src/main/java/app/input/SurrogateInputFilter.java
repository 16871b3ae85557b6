/*
 * An InputFilter that inspects only the inserted range start..end, ignoring dest. It vetoes the
 * edit on the first surrogate char it meets.
 */
package app.input;

import android.text.InputFilter;
import android.text.Spanned;

public final class SurrogateInputFilter
implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result;
        // Rejects the whole input if it contains a surrogate character (type 19).
        for (int i = start; i < end; i++) {
            if (Character.getType(source.charAt(i)) == 19) {
                // An empty replacement drops just this insertion; text already in dest is kept.
                result = "";
                return result;
            }
        }
        // Null tells the framework to accept the source unchanged.
        result = null;
        return result;
    }
}
