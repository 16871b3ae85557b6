/*
 * Wraps a Currency as a pickable list item whose shown name is its ISO 4217 code, such as USD.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.Context
import com.garmin.ui.pickers.IGenericListItem
import java.util.Currency

data class CurrencySelectionType(val currency: Currency) :
    IGenericListItem {
    override fun getName(context: Context): String {
        return currency.currencyCode
    }
}
