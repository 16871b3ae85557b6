/*
 * Pairs an optional amount with a currency and compares by value. Two prices are equal only when
 * both the amount and the currency match, and hashCode is built from the same two fields, so equal
 * prices hash alike (a null amount hashes as 0).
 */
package com.garmin.android.apps.dive.ui.common

import java.util.Currency

class Price(val value: Double?, val currency: Currency) {
    override fun equals(otherOther: Any?): Boolean {
        if (this === otherOther) return true
        if (otherOther !is Price) return false

        if (value != otherOther.value) return false
        if (currency != otherOther.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value?.hashCode() ?: 0
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String {
        return "Price(value=$value, currency=$currency)"
    }
}
