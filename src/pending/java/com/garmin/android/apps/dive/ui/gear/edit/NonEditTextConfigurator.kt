/*
 * Disables text input on the given TextView and changes nothing else about it.
 */
package com.garmin.android.apps.dive.ui.gear.edit

import android.widget.TextView
import lib.common.extensions.setTextInputEnabled

object NonEditTextConfigurator : Function1<TextView, Unit> {
    override fun invoke(view: TextView) {
        view.setTextInputEnabled(false)
    }
}
