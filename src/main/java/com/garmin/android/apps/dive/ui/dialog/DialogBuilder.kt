package com.garmin.android.apps.dive.ui.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Collects a dialog's [title], [message] and buttons, then [show] builds and shows it. A button's
 * action gets the dialog; a button without an action only closes it.
 */
class DialogBuilder(private val context: Context) {
    var title: String? = null
    var message: String? = null

    private var positiveText: String? = null
    private var positiveAction: ((DialogInterface) -> Unit)? = null
    private var negativeText: String? = null
    private var negativeAction: ((DialogInterface) -> Unit)? = null

    fun positiveButton(text: String, action: ((DialogInterface) -> Unit)? = null) {
        positiveText = text
        positiveAction = action
    }

    fun negativeButton(text: String, action: ((DialogInterface) -> Unit)? = null) {
        negativeText = text
        negativeAction = action
    }

    fun show(): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
        positiveText?.let { text ->
            builder.setPositiveButton(text) { dialog, _ -> positiveAction?.invoke(dialog) }
        }
        negativeText?.let { text ->
            builder.setNegativeButton(text) { dialog, _ -> negativeAction?.invoke(dialog) }
        }
        return builder.show()
    }
}
