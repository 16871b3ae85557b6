package com.garmin.android.apps.dive.ui.common

import android.app.Dialog
import android.content.Context
import android.view.View

/**
 * An alert built step by step and shown as a [ButtonDialog]: a title, a message, a positive and a
 * negative button. Each button dismisses the dialog and then passes it to its listener.
 */
class StyledAlertDialog(val context: Context) {

    var title: String? = null
    var message: String? = null

    private var positiveButton: Pair<String, ((Dialog) -> Any?)?>? = null
    private var negativeButton: Pair<String, ((Dialog) -> Any?)?>? = null

    fun addPositiveButton(text: String, listener: ((Dialog) -> Any?)? = null) {
        positiveButton = text to listener
    }

    fun addNegativeButton(text: String, listener: ((Dialog) -> Any?)? = null) {
        negativeButton = text to listener
    }

    fun show(): ButtonDialog {
        val dialog = ButtonDialog(context)
        dialog.titleText = title
        dialog.messageText = message
        positiveButton?.let { (text, listener) -> dialog.setFirstButtonDefault(text, listener) }
        negativeButton?.let { (text, listener) ->
            dialog.setSecondButtonDefault(text, onClick = listener?.let { handler -> { _: View -> handler(dialog); Unit } })
        }
        dialog.show()
        return dialog
    }
}
