package edittext

import android.widget.EditText
import app.input.ByteLengthTextWatcher

/** Helpers for the app's edit-text fields. */
object EditTextUtils {
    /**
     * Keeps the text of [editText] within [byteLimit] UTF-8 bytes: an edit that goes past the
     * limit is undone. A null limit leaves the field unlimited.
     */
    @JvmStatic
    fun attachCounter(editText: EditText, byteLimit: Int?) {
        if (byteLimit != null) {
            editText.addTextChangedListener(ByteLengthTextWatcher(byteLimit, editText))
        }
    }
}
