/*
 * Provides a labelled inline text field that switches between a display state and an editing
 * state. Construction inflates the layout, reads colours and backgrounds from styled attributes,
 * wires the click, focus, text and editor-action listeners, and then calls refreshState. After
 * callers change editing or a limit property, they must call refreshState again. It installs input
 * filters, swaps the background, animates colours and icon alpha over 200 ms, updates visibilities
 * and, while editing, focuses the field and shows the keyboard.
 */
package app.inlinefield2

import com.garmin.android.apps.dive.R

import android.animation.ArgbEvaluator
import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.callbacks2.CallbackDispatcher
import app.clicks.DispatchingFocusListener
import app.clicks.EditorActionListener
import app.clicks.TextWatcherDispatcher
import views.setVisible
import app.ui.lambda.SwitchLambda
import com.garmin.welnonix.app.baseviews.edittext.utils.StyledInlineTextFieldViewDark

abstract class InlineTextFieldBase(
	context: Context,
	attrs: AttributeSet?,
	defStyle: Int
) : ConstraintLayout(context, attrs, defStyle) {

	var maxLength: Int? = null
	var valueChangedCallback: SwitchLambda? = null
	var editing: Boolean = false

	/**
	 * Shows the error icon in place of the clear icon, or the reverse. refreshState later hides
	 * the clear icon again unless editing.
	 */
	var hasError: Boolean = false
		set(value) {
			field = value
			errorIcon.setVisible(value)
			clearIcon.setVisible(!value)
		}
	var counterEnabled: Boolean = true
	/**
	 * -1 means unset. refreshState adds the range filter only when rangeLimit is above -1, and
	 * overrides the filter's default of 2 decimals only when decimalPlaces is above -1.
	 */
	var minLimit: Double = -1.0
	var rangeLimit: Double = -1.0
	var decimalPlaces: Int = -1
	var inputType: Int = InputType.TYPE_CLASS_TEXT
	/**
	 * The new drawable becomes the background only if it matches the current state, so the two
	 * background setters can run in either order.
	 */
	var nonEditingBackground: Drawable? = null
		set(value) {
			field = value
			background = if (editing) editingBackground else value
		}
	var editingBackground: Drawable? = null
		set(value) {
			field = value
			background = if (editing) value else nonEditingBackground
		}
	/**
	 * Each colour setter repaints at once only when its state is current; otherwise the colour is
	 * used at the next refreshState.
	 */
	var nonEditingTitleColor: Int = ContextCompat.getColor(context, R.color.vwt_dark)
		set(value) {
			field = value
			if (!editing) titleView.setTextColor(value)
		}
	var editingTitleColor: Int = ContextCompat.getColor(context, R.color.vwt_dark)
		set(value) {
			field = value
			if (editing) titleView.setTextColor(value)
		}
	var nonEditingValueColor: Int = ContextCompat.getColor(context, R.color.vwt_dark)
		set(value) {
			field = value
			if (!editing) valueField.setTextColor(value)
		}
	var editingValueColor: Int = ContextCompat.getColor(context, R.color.vwt_dark)
		set(value) {
			field = value
			if (editing) valueField.setTextColor(value)
		}
	var onEditStartedCallback: (() -> Unit)? = null
	var onClickActionCallback: (() -> Unit)? = null

	val editText: EditText
		get() {
			return valueField
		}

	var title: String?
		set(value) {
			titleView.text = value
		}
		get() {
			return titleView.text?.toString()
		}
	/**
	 * Null while the value field is hidden, which refreshState does when not editing and the text
	 * is empty.
	 */
	val text: String?
		get() {
			return if (valueField.visibility == VISIBLE) valueField.text.toString() else null
		}

	val titleView: TextView
	val valueField: EditText
	val errorIcon: ImageView
	val counterView: TextView
	val clearIcon: ImageView


	init {
		LayoutInflater.from(context).inflate(R.layout.layout_inline_textfield, this, true)
		layoutTransition = LayoutTransition()
		setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
		layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
		val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.InlineTextField)
		titleView = findViewById(R.id.title_label)
		valueField = findViewById(R.id.value_field)
		errorIcon = findViewById(R.id.err_icon)
		val layout = findViewById<LinearLayout>(R.id.value_container)
		counterView = findViewById(R.id.counter)
		clearIcon = findViewById(R.id.clear_icon)

		with(styledAttrs) {
			title = getString(7)
			nonEditingTitleColor = getColor(5, nonEditingTitleColor)
			editingTitleColor = getColor(2, editingTitleColor)
			nonEditingValueColor = getColor(6, nonEditingValueColor)
			editingValueColor = getColor(3, editingValueColor)
			nonEditingBackground = getDrawable(4)
			editingBackground = getDrawable(1)
			recycle()
		}
		// The listeners are bound to the dark styled variant of this field
		val dark = this as StyledInlineTextFieldViewDark
		setOnClickListener(StyledFieldClickListener(dark, 0))
		valueField.onFocusChangeListener = DispatchingFocusListener(dark, 4)
		valueField.addTextChangedListener(TextWatcherDispatcher(dark, 6))
		valueField.setOnEditorActionListener(EditorActionListener(dark, 4))
		clearIcon.setOnClickListener(StyledFieldClickListener(dark, 1))
		// Applies the starting state, with editing false, to the filters, background and
		// visibilities.
		refreshState()
	}

	fun refreshState() {
		if (editing) {
			// Runs on every refresh while editing, not just the first.
			onEditStartedCallback?.invoke()
			when (inputType) {
				InputType.TYPE_CLASS_TEXT -> {
					// Replaces all earlier filters; with maxLength null the existing filters are
					// left in place.
					maxLength?.let { valueField.filters = arrayOf(InputFilter.LengthFilter(it)) }
				}
				// The when compares whole values, so only plain number or number-with-decimal
				// input types get the range filter; other flag combinations change no filter.
				InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL -> {
					if (rangeLimit > -1) {
						val decimalFilter = DecimalRangeInputFilter(rangeLimit, editing, CallbackDispatcher(this, 25))
						if (decimalPlaces > -1) {
							decimalFilter.maxDecimals = decimalPlaces
						}
						valueField.filters = arrayOf(decimalFilter)
					}
				}
			}
		} else {
			// Leaving edit mode removes every filter, including the length and range filters.
			valueField.filters = arrayOf<InputFilter>()
		}
		isClickable = !editing
		background = if (editing) editingBackground else nonEditingBackground
		// Animates from the other state's colour to the current state's colour. Entering editing
		// fades the title from nonEditingTitleColor to editingTitleColor.
		val colorAnimation1 = ValueAnimator.ofObject(
			ArgbEvaluator(),
			if (editing) nonEditingTitleColor else editingTitleColor,
			if (editing) editingTitleColor else nonEditingTitleColor
		)
			.setDuration(200)
		colorAnimation1.addUpdateListener(FieldAnimationListener(this, 0))
		colorAnimation1.start()

		val colorAnimation2 = ValueAnimator.ofObject(
			ArgbEvaluator(),
			if (editing) nonEditingValueColor else editingValueColor,
			if (editing) editingValueColor else nonEditingValueColor
		)
			.setDuration(200)
		colorAnimation2.addUpdateListener(FieldAnimationListener(this, 1))
		colorAnimation2.start()

		// Alpha goes from 0 to 1 when editing starts and from 1 to 0 when it ends.
		val alphaAnimation1 = ValueAnimator.ofFloat(
			if (editing) 0f else 1f,
			if (editing) 1f else 0f
		)
			.setDuration(200)
		alphaAnimation1.addUpdateListener(FieldAnimationListener(this, 2))
		alphaAnimation1.start()

		clearIcon.setVisible(editing)
		counterView.setVisible(maxLength != null && editing && counterEnabled)
		errorIcon.setVisible(hasError)
		// This second assignment decides the result: the clear icon is visible only while editing
		// with no error.
		clearIcon.setVisible(editing && !hasError)
		// Outside editing the value stays visible only when it has text.
		valueField.setVisible(editing || valueField.text.isNotEmpty())
		if (editing) {
			// Puts the caret at the end before focusing, so typing appends to the existing value.
			valueField.setSelection(valueField.text.length)
			valueField.requestFocus()
			val imm = valueField.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			imm.showSoftInput(valueField, InputMethodManager.SHOW_IMPLICIT)
		}
	}

	fun updateCounter() {
		// Shows the typed length over the limit, for example 7 / 20; with no maxLength the limit
		// reads 0.
		counterView.text = "${valueField.text.toString().length} / ${maxLength ?: 0}"
	}
}
