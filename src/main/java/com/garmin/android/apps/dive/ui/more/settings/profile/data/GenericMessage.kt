package com.garmin.android.apps.dive.ui.more.settings.profile.data

import android.content.Context
import androidx.annotation.StringRes
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ButtonDialog

/** A text of a message dialog, given either as a string resource ([resId]) or as plain [text]. */
data class AlertMessage(@StringRes val resId: Int? = null, val text: String? = null) {
    /** [text] when it is given, else the resource's text; null when neither is set. */
    fun resolve(context: Context): String? = text ?: resId?.let { context.getString(it) }
}

/**
 * Shows a dialog with [titleMessage] (an empty title is left out), [message] and a confirm button
 * labelled [confirmMessage] that closes the dialog and then runs [onConfirm]. [withCancelButton]
 * adds a cancel button that only closes the dialog.
 */
fun BaseActivity.showGenericMessage(
    titleMessage: AlertMessage,
    message: AlertMessage,
    confirmMessage: AlertMessage = AlertMessage(resId = R.string.generic_ok),
    onConfirm: (() -> Unit)? = null,
    withCancelButton: Boolean,
) {
    val dialog = ButtonDialog(this)
    dialog.titleText = titleMessage.resolve(this)?.takeIf { it.isNotEmpty() }
    dialog.messageText = message.resolve(this)
    dialog.setFirstButtonDefault(confirmMessage.resolve(this).orEmpty()) { onConfirm?.invoke() }
    if (withCancelButton) {
        dialog.setSecondButtonDefault(getString(R.string.lbl_cancel))
    }
    dialog.show()
}
