// The branch of DispatchingClickListener that copies a library's internal code (the date picker's header
// toggle); no file creates this kind. Kept out of the build.
package app.sessionhistory

import android.view.View
import com.google.android.material.datepicker.MaterialDatePicker

class DispatchingClickListenerLibraryCopies(val target: Any, val kind: Int) {
    fun onClick(view: View) {
        when (kind) {
            18 -> {
                val datePicker = target as MaterialDatePicker<*>
                MaterialDatePicker.Q(datePicker, view)
            }
        }
    }
}
