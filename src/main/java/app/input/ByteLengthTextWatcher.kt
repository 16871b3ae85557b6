package app.input

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class ByteLengthTextWatcher(
    private val maxBytes: Int,
    private val textView: EditText
) : TextWatcher {
    private var lastValidText: String = ""

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Remembers the text only while it fits, counted in UTF-8 bytes, where "é" counts as 2.
        val currentBytes = s.toString().toByteArray(Charsets.UTF_8).size
        if (currentBytes <= maxBytes) {
            lastValidText = s.toString()
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val newBytes = s.toString().toByteArray(Charsets.UTF_8).size

        // Only modify text if we're exceeding the limit
        if (newBytes > maxBytes) {
            // Restore last valid text
            textView.setText(lastValidText)
            // Restoring text re-enters this watcher; the restored text fits, so it stops there.
            // The cursor goes to the end.
            textView.setSelection(textView.length())
        }
    }

    override fun afterTextChanged(s: Editable) {
        // Do nothing here
        // All text modifications happen in onTextChanged
    }
}
