/*
 * Holds the state of an integer input view: the owning fragment, the preference that commits
 * values, the settings map and the text field. Its allowed range comes from minimumValue and
 * maximumValue, which DialogKeyListener uses through isValidInput before committing.
 */
package app.welritec

import android.text.Editable
import android.view.View
import android.widget.EditText
import app.accessibility.RtsLogger
import com.garmin.welnonix.app.baseviews.views.StyledTextView
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel

class IntegerInputController(
    val fragment: SettingsDeviceFragment,
    val setting: IntegerInputPreference,
    val viewModel: SettingsViewModel,
    val settings: Map<String, Any?>
) {
    val logger: RtsLogger = RtsLogger("IntegerInputView")
    var state = 0
    lateinit var view: View
    lateinit var inputField: EditText
    /**
     * Both bounds start at 0, so until they are set only "0" passes isValidInput.
     */
    var minimumValue: Int = 0
    var maximumValue: Int = 0
    lateinit var titleTextView: StyledTextView
    lateinit var usageDescription: StyledTextView
    lateinit var errorMessageText: StyledTextView
    var pendingText: String? = null
    lateinit var useDefaultButton: StyledTextView
    var flags = 0

    // True when the text is an integer within [minimumValue, maximumValue]
    fun isValidInput(editable: Editable?): Boolean {
        var value = false
        try {
            val text = editable?.toString()
            // Non-numeric text, or a number outside the Int range, throws NumberFormatException,
            // which is caught below and yields false; a null editable yields false without
            // throwing.
            val input: Int? = text?.toInt()
            if (input != null) {
                val inputInt = input
                // Bounds are inclusive: with minimum 1 and maximum 10, "10" passes and "11" fails.
                if (inputInt <= maximumValue && minimumValue <= inputInt) {
                    value = true
                }
            }
            return value
        } catch (e: NumberFormatException) {
        }
        return false
    }
}
