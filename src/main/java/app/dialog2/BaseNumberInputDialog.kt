/*
 * Shows a dialog for entering one whole number that subclasses limit with minValue and maxValue.
 * The init block inflates the layout once and finds every view, so each field is set before any
 * method runs. showDialog runs in the context's lifecycle coroutine scope: it sets which optional
 * views are visible and asks the subclass for its title and description. It then builds the
 * AlertDialog, fills the field from the settings data map and shows the dialog. The key listener,
 * text watcher and show listener all get this object, and isValidInput gives them the range check
 * against the subclass limits.
 */
package app.dialog2

import android.app.AlertDialog
import android.content.Context
import android.text.Editable
import android.view.View
import android.widget.EditText
import app.clicks.TextWatcherDispatcher
import app.welritec.DialogKeyListener
import app.welritec.DialogShowListener
import app.settings11.DiveSettingsTransformer
import app.sessionhistory.DispatchingClickListener
import app.settings5.SettingsAttributeHandler
import app.util2.DynamicSettingsLogger
import app.util2.LifecycleScopes
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import com.google.gson.stream.MalformedJsonException
import kotlinx.coroutines.launch

abstract class BaseNumberInputDialog(
    protected val context: Context,
    val settingsRepository: SettingsAttributeHandler,
    internal val settingsViewModel: SettingsViewModel,
    internal val metadata: Map<String, Any>
) {
    abstract val logger: DynamicSettingsLogger

    /**
     * Suspends, so it is only called from the coroutine in showDialog; its result becomes the unit
     * label's text even when that label is hidden.
     */
    protected open suspend fun getHintText(): String? = ""
    abstract val errorMessage: String?
    abstract val minValue: Int
    abstract val maxValue: Int

    private val baseLogger = DynamicSettingsLogger("BaseNumberInputDialog", "")
    protected val view: View
    /**
     * defaultValue returns this, so a subclass that overrides it also changes what the use-default
     * button writes.
     */
    protected open val noValue = -1

    /** The value that the use-default button puts in the field. */
    val defaultValue: Int
        get() = noValue
    /**
     * The view fields below are looked up in init from the inflated layout and are never
     * reassigned.
     */
    val editText: EditText
    protected val titleView: StyledTextView
    private val unitView: StyledTextView
    val errorView: StyledTextView
    protected val descriptionView: StyledTextView

    var useDefaultText: String? = null

    /** The field's text before the current edit; a value above maxValue is reverted to it. */
    var message: String? = null
    /**
     * When false, the use-default button is set to GONE each time the dialog is shown.
     */
    protected open val hasDefaultButton: Boolean get() = false
    private val useDefaultButton: StyledTextView

    protected abstract fun updateTitle()
    protected abstract fun updateDescription()
    protected open fun hasUnit() = false

    /**
     * Uses only the constructor's context, so it does not touch subclass properties that are not
     * yet initialised.
     */
    init {
        view = View.inflate(context, R.layout.base_number_input_view, null)
        editText = view.findViewById(R.id.input_view_edit_text)
        titleView = view.findViewById(R.id.input_view_title_text_view)
        unitView = view.findViewById(R.id.input_view_unit_text_view)
        errorView = view.findViewById(R.id.input_view_error_text_view)
        descriptionView = view.findViewById(R.id.usage_description_text_view)

        useDefaultButton = view.findViewById(R.id.input_view_use_default_button)
        useDefaultButton.text = useDefaultButton.context.getString(R.string.loi_use_default)
        // The click dispatcher gets this dialog object and the code 10.
        useDefaultButton.setOnClickListener(DispatchingClickListener(this,10))
    }

    fun showDialog() {
        // A coroutine is needed because getHintText and bindEditText suspend.
        LifecycleScopes.getLifecycleScope(context).launch {
            logger.logDebug("showDialog: ")
            if (hasDefaultButton) {
                useDefaultButton.visibility = View.VISIBLE
            } else {
                useDefaultButton.visibility = View.GONE
            }

            updateTitle()

            updateDescription()

            if (hasUnit()) {
                unitView.visibility = View.VISIBLE
            } else {
                unitView.visibility = View.GONE
            }
            unitView.text = getHintText()

            // Both buttons get null click listeners here, so this builder gives OK and Cancel no
            // handlers of their own.
            val dialog: AlertDialog =
                AlertDialog.Builder(context, R.style.LoiDialogTheme).setPositiveButton(
                    context.getString(R.string.loi_ok),
                    null
                ).setNegativeButton(
                    context.getString(R.string.loi_cancel),
                    null
                ).setView(view).create()

            // If the data map is null, the exception thrown here ends the coroutine before the
            // dialog is shown.
            bindEditText(dialog)
            // Asks the window to open the soft keyboard when it takes focus.
            dialog.window?.setSoftInputMode(
                android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            )

            dialog.setOnShowListener(
                DialogShowListener(
                    dialog,
                    this@BaseNumberInputDialog,
                    1
                )
            )
            DiveSettingsTransformer.showDialog(dialog, context)
        }
    }

    suspend private fun bindEditText(dialog: AlertDialog) {
        // Uses view id 0 of the settings data map; the unchecked cast trusts that the handler
        // returns a string-keyed map.
        val dataMap: Map<String, Any?>? = settingsRepository.createDataMap(settingsViewModel, metadata,0) as Map<String, Any?>?
        if (dataMap == null) {
            throw MalformedJsonException("BaseNumberInputDialog: Unable to parse metadata")
        }
        // If the key is missing, the field starts empty; if the key is present with a null value,
        // toString() gives the text "null".
        val valueText = if (dataMap.containsKey("SELECTED_VALUE")) {
            dataMap["SELECTED_VALUE"].toString()
        } else {
            ""
        }

        editText.setText(valueText)
        editText.requestFocus()
        // Selects the whole value, so the first keystroke replaces it instead of appending to it.
        editText.setSelection(0, editText.text.length)
        editText.setOnKeyListener(DialogKeyListener(this, editText, dialog, 1))

        editText.addTextChangedListener(TextWatcherDispatcher(this, 5))
    }

    /**
     * Returns false for a null editable, empty text or text that toInt rejects, including numbers
     * beyond Int range. With minValue 1 and maxValue 99999, "5" gives true and "0" or "100000"
     * give false.
     */
    fun isValidInput(editable: Editable?): Boolean {
        try {
            val input = editable?.toString()?.toInt()
            if (input != null) {
                return ((input <= maxValue) && (minValue <= input))
            }
        } catch (e: NumberFormatException) { }
        return false
    }
}
