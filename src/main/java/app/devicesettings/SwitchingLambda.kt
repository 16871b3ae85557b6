/*
 * Packs one of several behaviours into a single function object. Each constructor records a mode
 * number and up to five values, and invoke picks its branch by that mode. The mode-2 branch binds
 * an edit-text settings row: it initializes the view, looks up the row's data model by its rowId
 * attribute, and formats that model's values through the transform. It then pushes text, limits,
 * input type and a commit callback into the view's input wrapper. The row values pass through an
 * intermediate map and are parsed back from their string forms, and any mode without a branch
 * throws IllegalArgumentException.
 */
package app.devicesettings

import android.content.Context
import android.text.InputType
import android.view.inputmethod.EditorInfo
import utils.AppUtils
import app.diagnostic.support.ActionLambda
import app.helpers.PairingHelper
import app.settingsedit.EditTextTransform
import app.settingsedit.EditTextView
import app.settingsedit.EditTextViewModel
import app.ui.actionbar.RowType
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageVariableType
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel

/** Function object whose body is selected by [mode]; the other fields hold the values that body uses. */
class SwitchingLambda : (Any?) -> Any? {
    /**
     * Set by the constructor: the typed constructors fix it at 2 or 4, while the general one takes
     * any value.
     */
    val mode: Int
    val receiver: Any?
    val settings: Any?
    val values: Any?
    val owner: Any?
    val extra: Any?

    constructor(
        receiver: EditTextView,
        settings: SettingsViewModel,
        values: Map<*, *>,
        owner: EditTextTransform,
        extra: SettingsDeviceFragment
    ) {
        this.mode = 2
        this.receiver = receiver
        this.settings = settings
        this.values = values
        this.owner = owner
        this.extra = extra
    }

    /**
     * The fragment is stored in values and the list in settings, so the fields do not follow the
     * parameter order.
     */
    constructor(
        receiver: TsbMessageVariableType,
        values: TsbMessagingWizardFlowFragment,
        settings: List<*>,
        owner: TsbMessagingWizardFlowFragment.SentTsbMessage,
        extra: Context
    ) {
        this.mode = 4
        this.receiver = receiver
        this.settings = settings
        this.values = values
        this.owner = owner
        this.extra = extra
    }

    /**
     * Callers must pass objects whose runtime types match the branch that mode selects, because
     * invoke casts them without checking.
     */
    constructor(receiver: Any?, values: Any?, settings: Any?, owner: Any?, extra: Any?, mode: Int) {
        this.mode = mode
        this.receiver = receiver
        this.settings = settings
        this.values = values
        this.owner = owner
        this.extra = extra
    }

    /**
     * Each branch casts the fields back to the types its constructor or caller stored, so a
     * mismatch throws ClassCastException on call. Every branch returns Unit.
     */
    override fun invoke(p1: Any?): Any? = when (mode) {
        2 -> {
            val view = receiver as EditTextView
            val settingsViewModel = settings as SettingsViewModel
            // This generic cast is unchecked, so entries with other key types are not caught here.
            val viewAttributeMap = values as Map<String, Any?>
            val textTransform = owner as EditTextTransform
            view.initialize(settingsViewModel, viewAttributeMap, textTransform)

            val title = textTransform.getTitle(settingsViewModel, viewAttributeMap)

            val editTextFWrapper = view.inputField
            editTextFWrapper.setTitle(title)

            // A missing rowId stays null and is handed to parseIntSafe as is.
            val rowId = viewAttributeMap["rowId"]?.toString()
            val integerRowId = PairingHelper.parseIntSafe(rowId)
            // The safe cast turns a missing or differently typed model into null, which skips all
            // of the wrapper setup below.
            val dataValue = settingsViewModel.settingsDataModel.getDataValue(
                RowType.EDIT_TEXT,
                viewAttributeMap,
                integerRowId
            ) as? EditTextViewModel

            val resultMap: Map<String, Any?>? = dataValue?.let {
                hashMapOf(
                    Pair("formattedValue", textTransform.format(it.formattedValue)),
                    Pair("editTextValue", textTransform.format(it.editTextValue)),
                    Pair("editTextType", it.editTextType),
                    Pair("maximumCodePointLength", it.maximumCodePointLength),
                    Pair("minimum", it.minimum),
                    Pair("maximum", it.maximum),
                    Pair("precision", it.precision)
                )
            }
            resultMap?.let { map ->
                val editTextType = map["editTextType"]
                // Any type other than these three, including null, falls back to plain text;
                // DECIMAL combines the number class with the decimal flag.
                val inputType = if (editTextType == "ALPHANUMERIC") {
                    InputType.TYPE_CLASS_TEXT
                } else if (editTextType == "INTEGER") {
                    InputType.TYPE_CLASS_NUMBER
                } else if (editTextType == "DECIMAL") {
                    InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
                } else {
                    InputType.TYPE_CLASS_TEXT
                }

                // A null entry becomes the text "null" here, not an empty string.
                val formattedValue = map["formattedValue"].toString()
                val editTextValue = map["editTextValue"].toString()

                // Each limit is rebuilt from its string form, so an entry of 5 is parsed from "5".
                val maxCpLen = PairingHelper.parseIntSafe(map["maximumCodePointLength"].toString())
                val min = PairingHelper.parseDoubleSafe(map["minimum"].toString())
                val max = PairingHelper.parseDoubleSafe(map["maximum"].toString())
                val precision = PairingHelper.parseIntSafe(map["precision"].toString())

                // A length of -1 is stored as null, which leaves the length unlimited.
                val maxCpLenValue = when {
                    maxCpLen == -1 -> null
                    else -> maxCpLen
                }

                val fragment = extra as SettingsDeviceFragment
                // The commit callback gets the unformatted editTextValue, not the displayed
                // formattedValue.
                val transform = ActionLambda(fragment, view, editTextValue, 19)
                val wrapper = editTextFWrapper

                val wasEditing = wrapper.editing
                val textField = wrapper.valueField
                // Text is replaced only while the user is not editing, so a refresh cannot
                // overwrite input in progress; an empty formatted value hides the field.
                if (!wasEditing) {
                    wrapper.setHasError(false)
                    textField.setText(formattedValue)
                    AppUtils.setVisible(textField, formattedValue.isNotEmpty())
                }

                wrapper.editable = true
                wrapper.maxCodePointLength = maxCpLenValue
                wrapper.minimum = min
                wrapper.maximum = max
                wrapper.precision = precision
                wrapper.onValueCommitted = transform
                // Clears any change listener left over from an earlier binding of this wrapper.
                wrapper.onValueChanged = null

                textField.setHint("")
                // Places the caret at the end of the text, or at 0 when there is no text.
                textField.setSelection(textField.text?.length ?: 0)
                textField.setImeOptions(EditorInfo.IME_ACTION_DONE)
                textField.setInputType(inputType)

                // refreshInput runs last so that it sees every value set above.
                wrapper.inputType = inputType
                wrapper.refreshInput()
            }
            // Unit is returned even when no model was found and nothing was bound.
            Unit
        }
        else -> throw IllegalArgumentException("SwitchingLambda has no mode $mode")
    }
}
