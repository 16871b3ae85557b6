package com.garmin.reusablecomponents.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText child to override back navigation and clear focus from the EditText
 * instead of backing out of the attached activity
 */
class RcEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(
    context, attrs, android.R.attr.editTextStyle) {
    /**
     * Runs before the IME handles the key. Consuming Back here only clears focus, so the key never
     * reaches the activity.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearFocus()
            true
        } else super.onKeyPreIme(keyCode, event)
    }
}
