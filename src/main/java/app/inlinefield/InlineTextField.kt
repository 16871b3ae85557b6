/*
 * Provides a tappable row that switches between a read-only display and inline editing of one text
 * value, with a second label beside it. The constructor's mode decides which inflated views act as
 * the editable field and which act as the static label, and every private view getter resolves
 * through that choice. A tap flips mIsEditing and requests or clears focus. onFocusChanged then
 * hides the keyboard on focus loss, trims and commits the text, and posts updateEditState.
 * updateEditState brings backgrounds, colours, buttons, counters and filters in line with
 * mIsEditing. Property setters push their value straight into the views, and state-dependent ones
 * apply only when the current editing state matches.
 */
package app.inlinefield

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.KeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import app.input.ByteLengthTextWatcher
import views.setVisible
import app.settings.binding.InlineTextFieldBinding
import com.garmin.android.apps.dive.R

abstract class InlineTextField(
        private val mode: InlineTextFieldMode,
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    // Key listener the edit text had before allowed digits were applied, restored when they are removed
    private var defaultKeyListener: KeyListener? = null
    /**
     * The byte-limit watcher currently attached to the edit text, kept so that editByteLimit can
     * remove it before attaching a replacement.
     */
    private var maxLengthWatcher: ByteLengthTextWatcher? = null

    /**
     * The getters from here down re-read the binding on every access and swap views by mode. In
     * Title mode the title edit text is editable and the subtitle is the static label. In Subtitle
     * mode the roles are reversed, including the two dummy views.
     */
    private val actionButton: TextView
        get() = if (mode == InlineTextFieldMode.Title) {
            binding.inlineTextFieldTitleActionButton
        } else {
            binding.inlineTextFieldSubtitleActionButton
        }

    private val actionButtonSeparator: View
        get() = if (mode == InlineTextFieldMode.Title) {
            binding.inlineTextFieldTitleButtonSeparator
        } else {
            binding.inlineTextFieldSubtitleButtonSeparator
        }

    private val characterCountTextView: TextView
        get() = if (mode == InlineTextFieldMode.Title) binding.inlineTextFieldTitleCharacterCount else binding.inlineTextFieldSubtitleCharacterCount

    private val clearButton: View
        get() = if (mode == InlineTextFieldMode.Title) {
            binding.inlineTextFieldTitleClearButton
        } else {
            binding.inlineTextFieldSubtitleClearButton
        }

    private val editText: AutoCompleteTextView
        get() = if (mode == InlineTextFieldMode.Title) {
            binding.inlineTextFieldEditTitle
        } else {
            binding.inlineTextFieldEditSubtitle
        }

    private val editTextDummy: EditText
        get() = if (mode == InlineTextFieldMode.Title) {
            binding.inlineTextFieldTitleDummy
        } else {
            binding.inlineTextFieldEditTextDummy
        }

    private val nonEditTextDummy: TextView
        get() = if (mode == InlineTextFieldMode.Title) {
            binding.inlineTextFieldEditTextDummy
        } else {
            binding.inlineTextFieldTitleDummy
        }

    private val nonEditTextView: TextView
        get() = if (mode == InlineTextFieldMode.Title) {
            binding.inlineTextFieldSubtitle
        } else {
            binding.inlineTextFieldTitle
        }

    /**
     * Changing the error flag refreshes the error icon and message container at once, so callers
     * need no separate update call.
     */
    var hasError: Boolean = false
        set(value) {
            field = value
            updateErrorViews()
        }

    var imageIcon: Drawable? = null
        set(value) {
            field = value
            binding.inlineTextFieldImageIcon.setImageDrawable(value)
        }

    var imageIconTint: ColorStateList? = null
        set(value) {
            field = value
            binding.inlineTextFieldImageIcon.imageTintList = value
        }

    var editHintText: String? = null
        set(value) {
            field = value
            editText.hint = value
            updateHintMargin()
        }

    var showHintPlaceholder: Boolean = false
        set(value) {
            field = value
            updateHintMargin()
        }

    /**
     * A null limit removes the length filter and hides the counter. A non-null limit adds a
     * filter, but only while editing (see updateLengthFilter).
     */
    var editCharLimit: Int? = null
        set(value) {
            field = value
            updateLengthFilter()
            updateCharacterCount()
            updateCharacterCountVisibility()
        }

    /**
     * Only one byte watcher is attached at a time. The previous one is detached first, so repeated
     * assignments do not stack watchers, and null leaves none attached.
     */
    var editByteLimit: Int? = null
        set(value) {
            field = value
            // Remove the old length filter
            maxLengthWatcher?.let { editText.removeTextChangedListener(it) }
            // If we have a new limit, add the length filter with that limit
            if (value != null) {
                val newLengthFilter = ByteLengthTextWatcher(value, editText)
                editText.addTextChangedListener(newLengthFilter)
                maxLengthWatcher = newLengthFilter
            } else {
                maxLengthWatcher = null
            }
        }

    var onStartEditing: (() -> Any?)? = null
    var onDoneEditing: ((String) -> Any?)? = null

    /**
     * setRawInputType changes the keyboard type without replacing the key listener, so any
     * allowedDigits listener stays in place.
     */
    var inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        set(value) {
            field = value
            editText.setRawInputType(value)
        }

    var showCharacterCount: Boolean = true
        set(value) {
            field = value
            updateCharacterCountVisibility()
        }

    /**
     * The edit text's own listener is captured only on the first non-null assignment, so later
     * digit sets never overwrite it with a digits listener. Assigning null restores that captured
     * listener, or keeps the current one if none was captured.
     */
    var allowedDigits: String? = null
        set(value) {
            field = value
            val keyListener: KeyListener = if (value != null) {
                if (defaultKeyListener == null) {
                    defaultKeyListener = editText.keyListener
                }
                DigitsKeyListener.getInstance(value) ?: defaultKeyListener ?: editText.keyListener
            } else {
                defaultKeyListener ?: editText.keyListener
            }
            editText.keyListener = keyListener
        }

    /**
     * A button with text but no action still shows, drawn in disabledActionButtonColor, and its
     * click listener is removed. The button is only visible while editing (see updateEditState).
     */
    var actionButtonData: ButtonData? = null
        set(value) {
            field = value
            actionButton.text = value?.text
            if (value != null && value.action != null) {
                actionButton.setTextColor(actionButtonColor)
                actionButton.setOnClickListener { value.action?.invoke() }
            } else {
                actionButton.setOnClickListener(null)
                actionButton.setTextColor(disabledActionButtonColor)
            }
        }

    /**
     * Both background setters apply immediately but keep the background of the current editing
     * state. Setting the non-editing one while editing only stores it for later.
     */
    var nonEditingBackground: Drawable? = null
        set(value) {
            field = value
            background = if (mIsEditing) {
                editingBackground
            } else {
                value
            }
        }
    var editingBackground: Drawable? = null
        set(value) {
            field = value
            background = if (mIsEditing) {
                value
            } else {
                nonEditingBackground
            }
        }

    /**
     * The four colour pairs below are applied directly only when the current state matches.
     * Otherwise they serve as the start and end points of the 200 ms animations in
     * updateEditState.
     */
    var nonEditingTitleColor: Int = ContextCompat.getColor(context, R.color.theme_text_title)
        set(value) {
            field = value
            if (!mIsEditing) {
                nonEditTextView.setTextColor(value)
            }
        }
    var editingTitleColor: Int = ContextCompat.getColor(context, R.color.theme_text_title)
        set(value) {
            field = value
            if (mIsEditing) {
                nonEditTextView.setTextColor(value)
            }
        }
    var nonEditingValueColor: Int = ContextCompat.getColor(context, R.color.theme_text_title)
        set(value) {
            field = value
            if (!mIsEditing) {
                editText.setTextColor(value)
            }
        }
    var editingValueColor: Int = ContextCompat.getColor(context, R.color.theme_text_title)
        set(value) {
            field = value
            if (mIsEditing) {
                editText.setTextColor(value)
            }
        }

    var actionButtonColor: Int = ContextCompat.getColor(context, R.color.theme_text_title)
        set(value) {
            field = value
            actionButton.setTextColor(value)
        }
    /**
     * Has no setter side effect. It is read only when actionButtonData is next assigned without an
     * action.
     */
    var disabledActionButtonColor: Int = ContextCompat.getColor(context, R.color.theme_text_title)

    var characterCountColor: Int = ContextCompat.getColor(context, R.color.theme_text_lightest_grey)
        set(value) {
            field = value
            characterCountTextView.setTextColor(value)
        }

    /**
     * Provide a list of suggestions which the user can quickly select from.
     *
     * To add or remove entries, get the list with this getter, modify that list, and then reset
     * the list property with the adjusted list.
     */
    var autoCompleteSuggestions: List<String> = emptyList()
        set(value) {
            // The field is assigned first because the adapter is built from
            // autoCompleteSuggestions, which then already returns the new list.
            field = value
            // Set the suggestions to be the new suggestions
            editText.setAdapter(
                    SuggestionDropDownAdapter(
                            context,
                            autoCompleteSuggestions,
                            editText,
                            this
                    )
            )
        }

    /**
     * Only affects Subtitle mode, where updateHintMargin uses it to decide whether an empty, idle
     * edit text is hidden.
     */
    var autoHideSubtitle: Boolean = true
        set(value) {
            field = value
            updateHintMargin()
        }

    private val binding: InlineTextFieldBinding

    /**
     * Public and settable, but writing it directly changes no views. updateEditState, or a focus
     * change, must follow to sync the UI.
     */
    var mIsEditing: Boolean = false

    init {
        // The inflated layout is added as a single child and bound, and every view getter above
        // goes through this binding.
        val view = LayoutInflater.from(context).inflate(R.layout.inline_text_field, this, false)
        addView(view)
        binding = InlineTextFieldBinding.bind(view)

        // Only the top padding is overridden, with gap_20. The other three sides keep whatever
        // padding the attributes produced.
        setPadding(
                paddingLeft,
                resources.getDimensionPixelSize(R.dimen.gap_20),
                paddingRight,
                paddingBottom
        )
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        // Styled attributes are read by index in the order declared in the styleable. Index 7
        // supplies the static label's text and 4 and 1 supply the two backgrounds. Each colour
        // falls back to the theme default already held by its property, and the array is recycled
        // after use.
        context.obtainStyledAttributes(attrs, R.styleable.InlineTextField).let {
            nonEditTextView.text = it.getString(7)
            nonEditingTitleColor = it.getColor(5, nonEditingTitleColor)
            editingTitleColor = it.getColor(2, editingTitleColor)
            nonEditingValueColor = it.getColor(6, nonEditingValueColor)
            editingValueColor = it.getColor(3, editingValueColor)
            actionButtonColor = it.getColor(0, actionButtonColor)

            nonEditingBackground = it.getDrawable(4)
            editingBackground = it.getDrawable(1)
            it.recycle()
        }

        setOnClickListener {
            toggleEditing()
        }

        // Focus is the single route by which editing ends. Tapping the clear button, pressing Done
        // or calling clearEditFocus all end up in onFocusChanged(false).
        editText.setOnFocusChangeListener { _, hasFocus -> onFocusChanged(hasFocus) }
        // Each text change rebuilds the content description, which also refreshes the character
        // counter.
        editText.doAfterTextChanged { updateContentDescription() }
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        editText.setRawInputType(inputType)

        // Done clears focus, which commits the text through onFocusChanged, and returns true so
        // the IME does not handle the action a second time.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                clearEditFocus()
                true
            } else {
                false
            }
        }

        clearButton.setOnClickListener { clearEditTextField() }

        updateHintMargin()

        // Only the views belonging to this field's mode are shown
        val isTitle = mode == InlineTextFieldMode.Title
        binding.inlineTextFieldTitle.setVisible(!isTitle)
        binding.inlineTextFieldEditTitle.setVisible(isTitle)
        binding.inlineTextFieldEditTitleContainer.setVisible(isTitle)
        binding.inlineTextFieldSubtitle.setVisible(isTitle)
        binding.inlineTextFieldEditSubtitle.setVisible(!isTitle)
        binding.inlineTextFieldEditSubtitleContainer.setVisible(!isTitle)

        editText.dropDownVerticalOffset = 0
    }

    /**
     * Reads the static label and the current value. For example, "Name" and "Ada" give "Name Ada".
     */
    open fun updateContentDescription() {
        contentDescription = "$nonEditText $editTextValue"
        updateCharacterCount()
    }

    /**
     * Entering edit mode only requests focus and the keyboard. The rest of the UI update happens
     * later, in the posted updateEditState that follows the focus change.
     */
    private fun toggleEditing() {
        mIsEditing = !mIsEditing
        updateHintMargin()

        if (mIsEditing) {
            showKeyboard()
        } else {
            editText.clearFocus()
        }
    }

    /**
     * Receives the already trimmed text when called from onFocusChanged. It then hides the edit
     * text from accessibility until showKeyboard marks it important again.
     */
    open fun notifyDoneEditing() {
        onDoneEditing?.invoke(editText.text.toString())
        editText.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * Counts UTF-16 chars, not bytes. With a null limit it shows 0 as the limit, for example "4 /
     * 0", although the counter is hidden in that case. With "Dive" and limit 20 it shows "4 / 20".
     */
    fun updateCharacterCount() {
        val currentCharCount = editText.text.toString().length
        val charLimit = editCharLimit ?: 0

        val charCount = "$currentCharCount / $charLimit"
        characterCountTextView.text = charCount
    }

    fun updateCharacterCountVisibility() {
        val visible = editCharLimit != null && mIsEditing && showCharacterCount
        characterCountTextView.setVisible(visible)
    }

    /**
     * The filter is present only while editing. Outside editing the array is emptied, so
     * programmatic setText is not truncated by it.
     */
    fun updateLengthFilter() {
        editText.filters = if (mIsEditing && editCharLimit != null) {
            arrayOf<InputFilter>(InputFilter.LengthFilter(checkNotNull(editCharLimit)))
        } else {
            arrayOf()
        }
    }

    /**
     * Only Subtitle mode hides its edit text. Since && binds tighter than ||, the last term is
     * "hint set and placeholder wanted". Example: auto-hide on, not editing, empty text and
     * showHintPlaceholder false gives showHint false. The edit text is then hidden and the static
     * label gets a gap_20 bottom margin in its place.
     */
    fun updateHintMargin() {
        if (mode == InlineTextFieldMode.Subtitle) {
            val showHint = !autoHideSubtitle || mIsEditing || editText.text.isNotEmpty() ||
                    !editHintText.isNullOrEmpty() && showHintPlaceholder

            val lp = nonEditTextView.layoutParams as? MarginLayoutParams
            lp?.let {
                val bottomMargin = if (showHint) {
                    0
                } else {
                    resources.getDimensionPixelSize(R.dimen.gap_20)
                }
                it.setMargins(it.leftMargin, it.topMargin, it.rightMargin, bottomMargin)
            }

            editText.setVisible(showHint)
        }
    }

    /**
     * The error icon is suppressed while editing. The message container needs both the flag and a
     * non-null message.
     */
    fun updateErrorViews() {
        binding.inlineTextFieldErrorIcon.setVisible(hasError && !mIsEditing)
        binding.inlineTextFieldErrorMessageContainer.setVisible(hasError && errorMessage != null)
    }

    /**
     * Runs after a focus change, posted, and from setEnabled and setPseudoDisabled. onStartEditing
     * therefore fires on each run while editing, not only on entry.
     */
    open fun updateEditState() {
        if (mIsEditing) {
            onStartEditing?.invoke()
        }

        isClickable = !mIsEditing
        background = if (mIsEditing) {
            editingBackground
        } else {
            nonEditingBackground
        }

        // A pseudo-disabled field is enabled but not focusable in touch mode, so it falls to the
        // grey branch just as a disabled field does.
        if (isEnabled && editText.isFocusableInTouchMode) {
            ValueAnimator.ofObject(
                    ArgbEvaluator(),
                    if (mIsEditing) nonEditingTitleColor else editingTitleColor,
                    if (mIsEditing) editingTitleColor else nonEditingTitleColor
            ).setDuration(200).apply {
                addUpdateListener(::updateNonEditTextColor)
                start()
            }

            ValueAnimator.ofObject(
                    ArgbEvaluator(),
                    if (mIsEditing) nonEditingValueColor else editingValueColor,
                    if (mIsEditing) editingValueColor else nonEditingValueColor
            ).setDuration(200).apply {
                addUpdateListener(::updateEditTextColor)
                start()
            }
        } else {
            val disabledColor = ContextCompat.getColor(context, R.color.theme_text_lightest_grey)
            nonEditTextView.setTextColor(disabledColor)
            editText.setTextColor(disabledColor)
        }

        // Fades the clear button and counter in together when editing starts and out when it ends.
        // updateButtonAlpha applies one value to both.
        ValueAnimator.ofFloat(
                if (mIsEditing) 0f else 1f,
                if (mIsEditing) 1f else 0f
        ).setDuration(200).apply {
            addUpdateListener(::updateButtonAlpha)
            start()
        }

        clearButton.setVisible(mIsEditing)

        updateCharacterCountVisibility()
        binding.inlineTextFieldImageIcon.setVisible(!mIsEditing && imageIcon != null)

        updateErrorViews()
        updateHintMargin()

        // Puts the cursor after the last character so typing appends to the existing value.
        if (mIsEditing) {
            editText.setSelection(editText.text.length)
        }

        // Runs after mIsEditing is final, so the char limit filter is attached only for an active
        // edit.
        updateLengthFilter()

        val showActionButton = mIsEditing && actionButtonData != null
        actionButton.setVisible(showActionButton)
        actionButtonSeparator.setVisible(showActionButton)
    }

    private fun updateNonEditTextColor(animation: ValueAnimator) {
        nonEditTextView.setTextColor(animation.animatedValue as Int)
    }

    private fun updateEditTextColor(animation: ValueAnimator) {
        editText.setTextColor(animation.animatedValue as Int)
    }

    private fun updateButtonAlpha(animation: ValueAnimator) {
        clearButton.alpha = animation.animatedValue as Float
        characterCountTextView.alpha = animation.animatedValue as Float
    }

    // Shows the keyboard for inline field
    fun showKeyboard() {
        // The accessibility flag is set before focus is requested, which undoes
        // notifyDoneEditing's exclusion. SHOW_IMPLICIT asks the IME to appear without forcing it.
        editText.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        editText.requestFocus()
        // Enable the keyboard
        val keyboard =
            editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        keyboard.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    // Hides the keyboard for inline field
    fun clearEditFocus() {
        // Clearing focus triggers onFocusChanged(false), which hides the keyboard, trims and
        // commits the text, and leaves edit mode.
        editText.clearFocus()
    }

    // Clears the edit text for inline field
    private fun clearEditTextField() {
        // Clearing the editable fires the text watchers, including the content description
        // refresh, but keeps focus and edit mode.
        editText.text.clear()
    }

    /** Clears the edit text, as the clear button does. */
    fun clearEditText() {
        clearEditTextField()
    }

    // The watcher set by setOnFieldChanged, removed again when another one is set
    private var fieldChangedWatcher: TextWatcher? = null

    /**
     * Tells [watcher] of every change of the edit text. It replaces the one set before, so a
     * recycled row keeps no earlier row's listener.
     */
    fun setOnFieldChanged(watcher: TextWatcher?) {
        // The previous watcher is detached before the new one is attached. Passing null only
        // detaches the old one.
        fieldChangedWatcher?.let { editText.removeTextChangedListener(it) }
        fieldChangedWatcher = watcher
        watcher?.let { editText.addTextChangedListener(it) }
    }

    /**
 * Sets up the dropdown anchor for the inline field
 */
    fun setDropDownAnchor() {
        // A fresh id is generated on every call, replacing any id the view had, and the dropdown
        // is then anchored to the whole field rather than to the edit text.
        id = View.generateViewId()
        editText.setDropDownAnchor(id)
    }

    private fun onFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            val keyboard =
                editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            keyboard.hideSoftInputFromWindow(editText.windowToken, 0)
        }

        if (!hasFocus) {
            // Trimming happens before the value is written back. For example, "  Reef  " becomes
            // "Reef" in both the edit text and its dummy.
            val editTextValue: String = editText.text.toString().trim()

            // Losing focus by any route ends editing
            mIsEditing = false

            // Sets editor with trimmed text
            editText.setText(editTextValue)
            editTextDummy.setText(editTextValue)

            // Notify the inline field that we're done editing text
            notifyDoneEditing()
        }

        // Posting defers the UI sync to the next message loop pass, after the focus change and the
        // text write-back above have settled.
        post {
            // Updates UI state from focus changes for InlineTextField
            updateEditState()

            if (!hasFocus) {
                // Re-set the content description for Talkback and updates the character count
                updateContentDescription()
            }
        }
    }

    /**
     * The action is called on the editable view first, then on its dummy, so a caller can style
     * both alike.
     */
    fun forEachEditView(action: (View) -> Unit) {
        action(editText)
        action(editTextDummy)
    }

    fun forEachNonEditView(action: (View) -> Unit) {
        action(nonEditTextView)
        action(nonEditTextDummy)
    }

    /**
     * Restores the edit text's touch behaviour. It also removes the edit-text click listener and
     * container listener installed by setPseudoDisabled, putting the tap-to-toggle behaviour back.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        editText.isEnabled = enabled
        editText.isFocusableInTouchMode = enabled
        editText.isCursorVisible = enabled
        editText.isLongClickable = enabled

        editText.setOnClickListener(null)
        this.setOnClickListener {
            toggleEditing()
        }
        updateEditState()
    }

    /**
     * If in a disabled state where we still want clicks, we'll set all this up
     */
    fun setPseudoDisabled(onClickListener: OnClickListener) {
        // With touch focus off, taps reach the edit text's click listener, which toggles editing.
        // Taps on the container run the caller's listener instead, and updateEditState draws both
        // texts grey.
        editText.isFocusableInTouchMode = false
        editText.isCursorVisible = false
        editText.isLongClickable = false

        editText.setOnClickListener {
            toggleEditing()
        }
        this.setOnClickListener(onClickListener)

        updateEditState()
    }

    /**
     * Setting the message also refreshes visibility, so null hides the container even while
     * hasError is true.
     */
    var errorMessage: String? = null
        set(value) {
            field = value
            binding.inlineTextFieldErrorMessage.text = value
            updateErrorViews()
        }

    /**
     * Reads only the visible static label. Writing updates both that label and its dummy so the
     * two keep the same text.
     */
    var nonEditText: String?
        get() {
            return nonEditTextView.text?.toString()
        }
        set(value) {
            nonEditTextView.text = value
            nonEditTextDummy.text = value
        }

    /**
     * Writes the value to the edit text and its dummy, updates the Subtitle-mode visibility, then
     * puts the cursor at the end. When not editing, no length filter is present, so a longer value
     * is kept as given.
     */
    var editTextValue: String
        get() { return editText.text.toString() }
        set(value) {
            editText.setText(value)
            editTextDummy.setText(value)
            updateHintMargin()
            editText.setSelection(editText.text?.length ?: 0)
        }

    companion object {
        /** The focus handling of [field]'s edit text, for a listener set from outside the field. */
        @JvmStatic
        fun onFocusChanged(field: InlineTextField, hasFocus: Boolean) = field.onFocusChanged(hasFocus)
    }
}
