/*
 * When the window gains focus, asks the input method manager to show the keyboard for the input
 * field, then unregisters itself so this happens only once.
 */
package app.dive.util3

import android.content.Context
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

class FocusInputShower(val view: EditText, val input: EditText) :
    ViewTreeObserver.OnWindowFocusChangeListener {
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            val mgr =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            mgr.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
            view.viewTreeObserver.removeOnWindowFocusChangeListener(this)
        }
    }
}
