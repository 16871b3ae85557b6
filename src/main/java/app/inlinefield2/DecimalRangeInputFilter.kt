/*
 * Rejects edits to a numeric field unless the resulting text parses as a number within range and
 * has at most maxDecimals fractional digits. Each outcome goes to onValidationResult: true for
 * rejected, false for accepted.
 */
package app.inlinefield2

import android.text.InputFilter
import android.text.Spanned
import app.callbacks2.CallbackDispatcher

class DecimalRangeInputFilter(
	private val maxValue: Double,
	private val enabled: Boolean,
	val onValidationResult: CallbackDispatcher,
) : InputFilter {
	var maxDecimals: Int = 2

	override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
		if (!enabled) {
			return null
		}
		try {
			val left = dest.toString().substring(0, dstart)
			val right = dest.toString().substring(dend, dest.toString().length)
			val remaining = left + right
			// Builds the text the field would hold after the edit by putting source in place of
			// the replaced range dstart..dend.
			val possibleNewNumber = remaining.substring(0, dstart) + source + remaining.substring(dstart, remaining.length)
			// With maxDecimals 2, typing 5 after 12.34 gives 12.345, which has three fractional
			// digits, so the edit is dropped.
			if (possibleNewNumber.indexOf('.') != -1 && possibleNewNumber.length - possibleNewNumber.indexOf('.') - 1 > maxDecimals) {
				onValidationResult.invoke(true)
				return ""
			}
			val possibleNum = possibleNewNumber.toDouble()
			// A positive maxValue allows 0..maxValue. Zero or negative allows maxValue..0, so -5
			// accepts -3 and rejects 2.
			if ((if (maxValue > 0) (0 <= possibleNum && possibleNum <= maxValue) else (maxValue <= possibleNum && possibleNum <= 0))) {
				onValidationResult.invoke(false)
				return null
			}
		} catch (e: NumberFormatException) {
			// Not a number: rejected below
		}
		// Reached on out-of-range values and on unparsable text such as an empty field or a lone
		// point.
		onValidationResult.invoke(true)

		return ""
	}
}
