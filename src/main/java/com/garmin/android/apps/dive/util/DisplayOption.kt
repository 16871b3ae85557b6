/*
 * Lists the ways a menu item can be shown and maps each to an Android MenuItem show-as-action
 * value.
 */
package com.garmin.android.apps.dive.util

import androidx.annotation.IntRange

enum class DisplayOption {
    WithText(),
    Required(),
    Fit(),
    Overflow()
    ;

    // Matching MenuItem show-as-action flag
    @IntRange(from = 0, to = 4)
    fun showAsActionFlag(): Int {
        return when (this) {
            // 0 means never (overflow), 1 means if room, 2 means always, and 4 adds the title
            // text.
            Overflow -> 0
            Required -> 2
            Fit -> 1
            WithText -> 4
        }
    }
}
