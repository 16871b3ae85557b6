/*
 * Caps an EditText's content at a byte count. Before each change it remembers the current text if
 * that text is within the limit, and it restores that text when a change overshoots; maxBytes must
 * be non-null once text changes.
 */
package ui.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class MaxBytesTextWatcher(
    private val editText: EditText,
    private val maxBytes: Int?
) : TextWatcher {
    private var lastText = ""
    
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // toByteArray encodes as UTF-8, so a non-ASCII character counts as several bytes.
        val bytes = s.toString().toByteArray().size
        if (bytes <= maxBytes!!) {
            lastText = s.toString()
        }
    }
    
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val byteSize = s.toString().toByteArray().size
        if (byteSize > maxBytes!!) {
            // Revert to last valid text
            editText.setText(lastText)
            editText.setSelection(editText.length())
        }
    }
    
    override fun afterTextChanged(s: Editable) {
        // Nothing to do here
    }
}
