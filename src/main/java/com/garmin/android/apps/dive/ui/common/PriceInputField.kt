/*
 * Edits a price in an inline text field: while editing it shows the bare number, and otherwise the
 * number formatted with its currency. Each content-description update parses the typed text back
 * into price, clamped to the optional min and max bounds. bindPrice has to run first to set the
 * price, currency, bounds, input type, done callback and currency button. selectCurrency later
 * changes the currency and rebuilds both the button and the price.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import android.text.InputType
import app.pelsalin.edit.ActionDispatcher
import app.inlinefield.ButtonData
import app.util6.TypeUtils
import parsing.NumberParser
import app.dive.util3.ValueFormatter
import java.text.DecimalFormat
import java.util.Currency
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

class PriceInputField(
    context: Context
): SubtitleEditView(context, null, 0) {
    var price: Price?= null
    var currency: Currency?= null
    var minValue: Double?= null
    var maxValue: Double?= null

    /**
     * Whole amounts drop their decimals and others keep two. For example, 12.0 shows as 12 and
     * 12.5 as 12.50, and a null price gives an empty string.
     */
    private fun getRawPriceValueString(): String {
        val priceValue = price?.value
        val formatter = DecimalFormat(
            // if the value is a whole number don't show the decimals
            if (priceValue == priceValue?.let { floor(it) }) "0" else "0.00"
        )
        return priceValue?.let { formatter.format(it) } ?: ""
    }

    private fun getPriceWithCurrencyString(): String? {
        return ValueFormatter.formatCurrency(price?.value, currency)
    }

    override fun updateContentDescription() {
        super.updateContentDescription()

        val text = editTextValue
        if (text == null || text.length == 0) {
            // empty input clears the price
            price = null
        } else {
            val valueOrNull = NumberParser.parseOrNull(text.toString())
            if (valueOrNull == null) {
                // input that can't be parsed leaves the price as it is
                return
            }

            // A missing bound falls back to the parsed value itself, so it never limits. For
            // example, with min 5 and max 100, input 150 gives 100 and input 2 gives 5.
            val minBound = minValue ?: valueOrNull
            val maxBound = maxValue ?: valueOrNull
            val bounded = min(valueOrNull, maxBound)
            val bounded2 = max(bounded, minBound)

            val currency = currency
            price = if (currency == null) {
                // without a currency there is no price
                null
            } else {
                Price(bounded2, currency)
            }
        }
    }

    override fun updateEditState() {
        super.updateEditState()
        // Each mode switch rewrites the text, from raw digits while editing to the
        // currency-formatted string otherwise, and a null formatted string shows as empty.
        editTextValue = if (mIsEditing) getRawPriceValueString() else getPriceWithCurrencyString() ?: ""
    }

    /**
     * Returns a button labelled with the currency code that runs currencyListener, or null when no
     * currency is set.
     */
    private fun getCurrencyButton(): ButtonData? {
        currency?.let { c ->
            return c.currencyCode?.let { ButtonData(it, currencyListener) }
        }

        return null
    }

    private val currencyListener = ActionDispatcher(16, this, context)

    companion object {
        @JvmStatic
        fun bindPrice(
            inputField: PriceInputField,
            price: Price?,
            priceChangedCallback: (Price?) -> Unit,
            doneEditCallback: () -> Unit
        ) {
            inputField.price = price
            // Without a price, the currency comes from the locale returned by
            // TypeUtils.resolveChineseLocale for this field's context.
            inputField.currency = price?.currency ?: Currency.getInstance(TypeUtils.resolveChineseLocale(inputField.context))
            // The bounds are cleared, so a price bound here is not clamped until minValue or
            // maxValue is set again.
            inputField.minValue = null
            inputField.maxValue = null
            inputField.editTextValue = inputField.getPriceWithCurrencyString() ?: ""
            inputField.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            // The price typed so far is handed on first, then the edit is reported done.
            inputField.onDoneEditing = { _: String ->
                priceChangedCallback(inputField.price)
                doneEditCallback()
            }
            // The button is built after the currency is set, so it shows that currency's code.
            inputField.actionButtonData = inputField.getCurrencyButton()
        }

        @JvmStatic
        fun selectCurrency(inputField: PriceInputField, selected: CurrencySelectionType) {
            inputField.currency = selected.currency
            inputField.actionButtonData = inputField.getCurrencyButton()
            // carry the price value over to the new currency
            val value = inputField.price
            if (value != null) {
                // The amount is kept as it is, not converted. The currency was just set from
                // selected, so the non-null assertion holds.
                inputField.price = Price(value.value, inputField.currency!!)
            }
        }
    }
}
