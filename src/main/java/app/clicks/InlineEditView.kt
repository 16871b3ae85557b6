/*
 * Implements one editable text entry inside a list of inline entries, switching between an
 * existing-entry row that shows saved text and a new-entry row that holds an AutoCompleteTextView.
 * A host wires it up through the EntriesHelperCallback setters: callbacks, RecyclerView,
 * EntriesHelper, placeholder, counter flags and suggestions. These must all run before bind,
 * because those fields are lateinit. bind starts editing, bindExistingEntry shows a saved value,
 * and commitEdit reports the trimmed text back through the callbacks. While editing, each text
 * change rebuilds the length and byte filters from the config and from the byte budget that the
 * other entries leave free.
 */
package app.clicks

import android.content.Context
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.inlinefield.SuggestionDropDownAdapter
import com.garmin.android.apps.dive.databinding.InlineEditorBinding
import app.lifecycle3.UnitConversions
import views.setVisible
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleImageRow
import com.garmin.android.apps.dive.ui.common.RowConfig
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditRow
import kotlin.math.max
import kotlin.math.min

class InlineEditView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), EntriesHelperCallback {

    /**
     * Runs before the binding initializer below, because Kotlin runs init blocks and property
     * initializers in declaration order, and findRequiredView needs the inflated children to
     * exist.
     */
    init {
        inflate(context, R.layout.inline_editor, this)
    }

    // Private, so that the interface's setters below are the only accessors.
    private lateinit var startedEditing: () -> Unit
    private lateinit var valueSaved: (text: String) -> Unit
    private lateinit var valueRemoved: () -> Unit
    var config: TextInputConfig? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var entriesHelper: EntriesHelper
    private lateinit var placeholderText: String
    private var showCharacterCountInEntry: Boolean = false
    private var showCharacterCountUnderEntry: Boolean = false

    /**
     * Each lookup throws NullPointerException naming the resource if the inflated layout lacks
     * that child.
     */
    private val binding = InlineEditorBinding(
        this,
        findRequiredView(R.id.inLineEditCharacterCountInLine),
        findRequiredView(R.id.inLineEditCharacterCountUnder),
        findRequiredView(R.id.inLineEditClearButton),
        findRequiredView(R.id.inLineEditEditText),
        findRequiredView(R.id.inLineEditExistingEntryCheckmark),
        findRequiredView(R.id.inLineEditExistingEntryRow),
        findRequiredView(R.id.inLineEditNewEntryRow),
    )

    /**
     * Holds only the String elements passed to setSuggestions; each bind gives them to a new
     * dropdown adapter.
     */
    private var suggestions: List<String> = emptyList()

    /**
     * Holds the watcher added by the last bind, so the next bind can remove it before adding
     * another.
     */
    private var textWatcher: TextWatcher? = null

    /** The change flag that the adapter observes; made once, on first use. */
    @get:JvmName("getValuesProperty")
    private val values: LiveData<Any?> by lazy { createLiveData() }

    @Suppress("UNCHECKED_CAST")
    override fun setStartedEditing(function0: Function0<*>) {
        startedEditing = function0 as () -> Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun setValueSaved(function1: Function1<*, *>) {
        valueSaved = function1 as (String) -> Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun setValueRemoved(function0: Function0<*>) {
        valueRemoved = function0 as () -> Unit
    }

    override fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun setEntriesHelper(entriesHelper: EntriesHelper) {
        this.entriesHelper = entriesHelper
    }

    override fun setPlaceholderText(str: String) {
        placeholderText = str
    }

    override fun setShowCharacterCountInEntry(z: Boolean) {
        showCharacterCountInEntry = z
    }

    override fun setShowCharacterCountUnderEntry(z: Boolean) {
        showCharacterCountUnderEntry = z
    }

    override fun setSuggestions(list: List<*>) {
        // filterIsInstance drops non-String elements, so a list with none yields an empty
        // suggestion list.
        suggestions = list.filterIsInstance<String>()
    }

    // The interface's names for the editing steps below.
    override fun bindEntry(obj: Any?, inlineData: InlineData?) = bind(obj, inlineData)

    override fun unbindEntry(obj: Any, inlineData: InlineData?) = bindExistingEntry(obj, inlineData)

    override fun commitEntry() = commitEdit()

    override fun stopEditing() = unfocus()

    override fun clearEntries() = clearText()

    /**
     * bind shows the new-entry row and bindExistingEntry hides it, so its visibility stands for
     * the editing state.
     */
    override fun isEditing() = newEntryRow.visibility == View.VISIBLE

    override fun getValues(): LiveData<Any?> = values

    private inline fun <reified T : View> findRequiredView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(resources.getResourceName(id))
        )

    private val editText: AutoCompleteTextView get() = binding.inLineEditEditText
    private val existingEntryRow: ImageTitleSubtitleImageRow get() = binding.inLineEditExistingEntryRow
    private val characterCountInLine: TextView get() = binding.inLineEditCharacterCountInLine
    private val characterCountUnder: TextView get() = binding.inLineEditCharacterCountUnder
    private val newEntryRow: ConstraintLayout get() = binding.inLineEditNewEntryRow
    private val clearButton: ImageView get() = binding.inLineEditClearButton

    private fun trimmedText() = editText.text.toString().trim()

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // Tie the dropdown to this view.
        val dropDownPadding = 0
        // Uses whatever id the view has at construction; ensureViewId later moves the anchor to a
        // generated id.
        editText.dropDownAnchor = id
        editText.dropDownVerticalOffset = dropDownPadding
    }

    private fun showSoftInput() {
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun unfocus() {
        editText.clearFocus()
        hideSoftInput()
    }

    fun isEditable() = true

    fun bind(value: Any?, data: InlineData?) {
        // The host callback runs before any view changes, and it runs again each time the
        // existing-entry row is tapped, since that tap calls bind.
        startedEditing()
        // Data that is not a TextInputConfig leaves config null, which means single-line, no extra
        // filters and no character limit from the config.
        config = data as? TextInputConfig
        editText.setText(value as? String)

        // Posted to the RecyclerView's queue, so the keyboard request runs after the current pass
        // rather than immediately.
        recyclerView.post { showSoftInput() }

        updateClearButton()
        val isSingle = config?.isSingleLine ?: true
        editText.setSingleLine(isSingle)

        val textPadding = context.resources.getDimensionPixelSize(R.dimen.inline_text_title_padding)
        val countPadding = UnitConversions.dpToPx(16, context)
        // Example: with 12px title padding and the counter shown under the entry, the bottom
        // padding is 12px plus 16dp in pixels, which leaves room for the counter below the text.
        val bottomPadding = textPadding + (if (showCharacterCountUnderEntry) countPadding else 0)
        editText.setPadding(textPadding, textPadding, textPadding, bottomPadding)

        if (isSingle) {
            // Only single-line fields map the Done key to a commit.
            editText.imeOptions = EditorInfo.IME_ACTION_DONE
            editText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    commitEdit()
                    true
                } else {
                    false
                }
            }
        }
        editText.hint = placeholderText
        clearButton.setOnClickListener {
            clearText()
            updateFilters()
        }
        // Losing focus commits. commitEdit clears this listener, so a later focus loss does not
        // commit again until the next bind installs it.
        editText.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                commitEdit()
            }
        }
        // Removing the old watcher keeps repeated binds from stacking watchers that would each
        // rerun updateFilters.
        textWatcher?.let { editText.removeTextChangedListener(it) }
        textWatcher = editText.addTextChangedListener(onTextChanged = { _, _, _, _ ->
            updateFilters()
            updateClearButton()
        })
        newEntryRow.setVisible(true)
        existingEntryRow.setVisible(false)
        characterCountUnder.setVisible(showCharacterCountUnderEntry)
        characterCountInLine.setVisible(showCharacterCountInEntry)
        editText.requestFocus()
        // Posted, so the filters and counter are computed again after the current message, in
        // addition to the runs triggered by the text watcher.
        editText.post { updateFilters() }
        editText.setAdapter(
            SuggestionDropDownAdapter(
                context = context,
                suggestions = suggestions,
                editTextView = editText,
                parentView = this
            )
        )
    }

    /**
     * Gives this view a fresh generated id and moves the dropdown anchor to it.
     */
    fun ensureViewId() {
        id = View.generateViewId()
        editText.dropDownAnchor = id
    }

    fun updateClearButton() {
        // Shown whenever the field holds at least one character, whitespace included.
        clearButton.setVisible(editText.text.isNotEmpty())
    }

    fun clearText() {
        editText.text.clear()
    }

    /**
     * Rebuilds editText.filters from scratch on each call, so config filters are never added
     * twice. With minCount set, the budget is minCount minus the byte totals of every non-Add row,
     * never below zero, plus this field's own text, capped by maxChars. Example: minCount 100,
     * rows totalling 70, text "abcde" and maxChars 20 give reservedSpace 30, bytesRemaining
     * min(35, 20) = 20, charactersRemaining 20 and the counter "5/20".
     */
    private fun updateFilters() {
        val plainTextString = editText.text.toString()

        val existingCharCount = plainTextString.length
        // Counts UTF-8 bytes, the Kotlin default, so "é" is 1 character but 2 bytes.
        val existingBytes = plainTextString.toByteArray().size

        // The EntriesHelper must be a MultiInLineEditAdapter; any other type throws
        // ClassCastException here.
        val adapter = entriesHelper as MultiInLineEditAdapter
        val reservedSpace: Int? = adapter.minCount?.let { min ->
            val mins: MutableList<Int> = mutableListOf()
            val entries =
                adapter.rows.filter { it.state != MultiInLineEditRow.Add }

            entries.forEachIndexed { index, _ ->
                val entryEditView = adapter.findEditViewAt(index)
                mins.add(entryEditView?.totalBytes ?: 0)
            }
            val allMinSpace = mins.sum()
            // Bytes still free once the other entries are counted
            max(0, min - allMinSpace)
        }
        val configFilters = config?.inputFilters ?: emptyList()
        val configChars = config?.maxChars

        // There are three cases. With no minCount there is no byte limit. With a budget of 0, the
        // limit is frozen at the current byte count. Otherwise it is the budget plus the current
        // bytes, capped by maxChars.
        val bytesRemaining: Int? = if (reservedSpace == null || reservedSpace != 0) {
            if (reservedSpace != null) {
                val bytes = reservedSpace + existingBytes
                if (configChars == null) bytes else min(bytes, configChars)
            } else {
                null
            }
        } else {
            existingBytes
        }

        // Follows the same three cases for characters, except that with no minCount the limit is
        // maxChars alone, which may itself be null.
        val charactersRemaining = if (reservedSpace == null || reservedSpace != 0) {
            if (reservedSpace != null) {
                if (configChars == null) {
                    reservedSpace + existingCharCount
                } else {
                    min(reservedSpace + existingCharCount, configChars)
                }
            } else {
                configChars
            }
        } else {
            existingCharCount
        }

        // Never drops below the current length, so applying the filter does not cut text already
        // in the field.
        val finalBytesMax: Int? =
            if (charactersRemaining != null) max(existingCharCount, charactersRemaining) else null
        val configMutable = configFilters.toMutableList()
        // When there is no character limit at all, the counter text is left unchanged and only the
        // config filters apply.
        if (charactersRemaining != null) {
            configMutable.add(
                InputFilter.LengthFilter(finalBytesMax ?: existingCharCount)
            )

            if (bytesRemaining != null) {
                configMutable.add(
                    ByteLengthInputFilter(
                        max(existingBytes, bytesRemaining),
                    )
                )
            }
            // Shows the current length until the byte limit is reached, then the limit itself.
            // Example: reservedSpace 0 with "abc" gives bytesRemaining 3, which is not above
            // existingBytes, so the counter reads "3/3".
            val currentNumChars =
                (if (bytesRemaining == null || existingBytes < bytesRemaining) existingCharCount else charactersRemaining)
                    .coerceAtMost(charactersRemaining).toString()
            val displayString = "$currentNumChars/$charactersRemaining"
            characterCountUnder.text = displayString
            characterCountInLine.text = displayString
        }
        editText.filters = configMutable.toTypedArray()
        editText.text.length
    }

    override fun setCheckmarkVisibility(visible: Boolean) {
        binding.inLineEditExistingEntryCheckmark.setVisible(visible)
    }

    fun commitEdit() {
        // Cleared first, so the focus loss caused by unfocus or later focus changes does not
        // commit a second time.
        editText.onFocusChangeListener = null
        // Treats whitespace-only input as empty, so it removes the entry instead of saving a blank
        // value.
        if (trimmedText().isNotEmpty()) {
            valueSaved(trimmedText())
        } else {
            valueRemoved()
        }
    }

    fun hideSoftInput() {
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /**
     * Only a String value switches to the existing-entry row; any other value still replaces
     * config but leaves both rows as they are.
     */
    fun bindExistingEntry(value: Any, data: InlineData?) {
        config = data as? TextInputConfig
        (value as? String)?.let { text ->
            existingEntryRow.setConfig(RowConfig(title = text))
            existingEntryRow.setOnClickListener {
                // A tap reenters editing with the same text and data, which shows the new-entry
                // row again.
                bind(text, data)
            }
            existingEntryRow.setVisible(true)
            newEntryRow.setVisible(false)
            // Leaves the checkmark as it is when config is null.
            config?.let { setCheckmarkVisibility(it.isCheckmarkVisible) }
        }
    }

    fun createLiveData(): LiveData<Any?> {
        return MutableLiveData()
    }
    /**
     * While editing, counts the UTF-8 bytes of the trimmed text; otherwise reports the existing
     * row's titleSize.
     */
    override fun getTotalBytes(): Int {
        return if (newEntryRow.visibility == View.VISIBLE) {
            trimmedText().toByteArray().size
        } else {
            existingEntryRow.titleSize
        }
    }

}
