package app.settingsedit

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import app.accessibility.RtsLogger
import app.ui.lambda.SwitchLambda
import com.garmin.welnonix.app.baseviews.edittext.utils.StyledInlineTextFieldViewDark
import com.garmin.welnonix.app.viewmodel.SettingsViewModel

/**
 * The device settings row for an EDIT_TEXT entry: one inline text field ([textField]). The row's
 * data is applied through [inputField], and the value that the user commits goes to
 * [textChangeListener].
 */
class EditTextView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val logger = RtsLogger("EditTextView")
    val textField: StyledInlineTextFieldViewDark = StyledInlineTextFieldViewDark(context, null)
    val inputField: InputField = InputField(textField)

    var settingsViewModel: SettingsViewModel? = null
        private set
    var viewAttributeMap: Map<*, *>? = null
        private set
    var editTextTransform: EditTextTransform? = null
        private set

    /** Gets the committed text when the field loses focus (the field trims it first). */
    var textChangeListener: SwitchLambda?
        get() = textField.valueChangedCallback
        set(value) {
            textField.valueChangedCallback = value
        }

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(textField)
    }

    /** Binds the row to its view model, its attributes and the transform that formats its text. */
    fun initialize(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<*, *>, transform: EditTextTransform?) {
        logger.logDebug("initialization : " + viewAttributeMap["title"])
        this.settingsViewModel = settingsViewModel
        this.viewAttributeMap = viewAttributeMap
        this.editTextTransform = transform
    }

    /**
     * The row data's view of [view]: the limits and callbacks under the names of the settings
     * data, kept in the field's own properties. [refreshInput] applies them.
     */
    class InputField(val view: StyledInlineTextFieldViewDark) {

        val editing: Boolean
            get() = view.editing
        val valueField: EditText
            get() = view.valueField

        var editable: Boolean
            get() = view.isEnabled
            set(value) {
                view.isEnabled = value
            }
        var maxCodePointLength: Int?
            get() = view.maxLength
            set(value) {
                view.maxLength = value
            }
        var minimum: Double
            get() = view.minLimit
            set(value) {
                view.minLimit = value
            }
        var maximum: Double
            get() = view.rangeLimit
            set(value) {
                view.rangeLimit = value
            }
        var precision: Int
            get() = view.decimalPlaces
            set(value) {
                view.decimalPlaces = value
            }
        var inputType: Int
            get() = view.inputType
            set(value) {
                view.inputType = value
            }

        /** Runs when editing starts, before the field is focused. */
        var onValueCommitted: (() -> Any?)? = null
            set(value) {
                field = value
                view.onEditStartedCallback = value?.let { callback -> { callback(); Unit } }
            }

        /** Gets the text after each change; null gives keystrokes no callback. */
        var onValueChanged: ((String) -> Any?)? = null

        init {
            view.valueField.doAfterTextChanged { text -> onValueChanged?.invoke(text?.toString() ?: "") }
        }

        fun setTitle(title: String?) {
            view.title = title
        }

        fun setHasError(hasError: Boolean) {
            view.hasError = hasError
        }

        /** Applies the input type, the limits and the editing state to the view. */
        fun refreshInput() {
            view.refreshState()
        }
    }
}
