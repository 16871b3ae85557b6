/*
 * Handles touches on value-setting fields of ValueSettingStepFragment, with the branch chosen by
 * which. For which 0, lifting a finger clears a field whose value is zero, then posts c_2. Any
 * other which hides the keyboard, drops focus and rewrites the field text from mCurrentValue.
 * Every path returns false, so the touch is not consumed.
 */
package app.onboarding4

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.view.inputmethod.InputMethodManager
import com.garmin.account.onboarding.ui.ValueSettingStepFragment
import com.google.android.material.datepicker.c_2

class ValueSettingTouchListener(
    private val fragment: ValueSettingStepFragment,
    private val editText: EditText,
    private val which: Int
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (which) {
            0 -> {
                if (event.action == MotionEvent.ACTION_UP) {
                    fragment.mCurrentValue.let {
                        // Only an Int zero clears the text; a zero stored as another type leaves
                        // it unchanged.
                        if (it is Int && it == 0) {
                            editText.setText("")
                        }
                    }
                    // Even with no delay, this runs on a later pass of the UI thread's message
                    // loop, after this handler returns.
                    editText.postDelayed(c_2(editText, 2), 0L)
                }
            }

            else -> {
                val inputMethodManager =
                    fragment.requireContext()
                        .getSystemService("input_method") as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    editText.getWindowToken(),
                    0
                )

                val hasFocus = editText.hasFocus()
                // When editText lacks focus, the hours and minutes fields are checked instead. If
                // neither has focus, there is nothing to reset.
                if (!hasFocus) {
                    if (!fragment.hoursField!!.hasFocus() &&
                        !fragment.minutesField!!.hasFocus()
                    ) return false

                    fragment.hoursField!!.clearFocus()
                    fragment.minutesField!!.clearFocus()

                    fragment.hoursField!!.setText(
                        fragment.formatHours(fragment.mCurrentValue)
                    )
                    fragment.minutesField!!.setText(
                        fragment.formatMinutes(fragment.mCurrentValue)
                    )

                    return false
                }

                editText.clearFocus()
                editText.setText(
                    if (fragment.mCurrentValue == 0) {
                        fragment.formatValue(0, true)
                    } else {
                        fragment.formatValue(
                            if (editText.text.length != 0) {
                                editText.text
                            } else {
                                null
                            },
                            true
                        )
                    }
                )
                return false
            }
        }

        return false
    }
}
