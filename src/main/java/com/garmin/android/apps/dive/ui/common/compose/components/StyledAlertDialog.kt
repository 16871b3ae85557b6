package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import theme2.defaultColor
import theme2.getColors
import theme2.secondaryColor
import typography.AppTypography

/**
 * The app's alert dialog: a Material 3 AlertDialog drawn in the current theme's surface colour.
 * Title and text are slots; a null slot leaves that part out.
 */
@Composable
fun StyledAlertDialog(
    onDismissRequest: () -> Unit,
    title: (@Composable () -> Unit)?,
    text: (@Composable () -> Unit)? = null,
    confirmButton: @Composable () -> Unit,
    shape: Shape = AlertDialogDefaults.shape,
    dismissButton: (@Composable () -> Unit)? = null
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = confirmButton,
        dismissButton = dismissButton,
        title = title,
        text = text,
        shape = shape,
        containerColor = getColors().surface
    )
}

/**
 * The same dialog with a plain title and body text. A null title or body is left out.
 */
@Composable
fun StyledAlertDialog(
    onDismissRequest: () -> Unit,
    title: String?,
    body: String? = null,
    confirmButton: @Composable () -> Unit,
    dismissButton: (@Composable () -> Unit)? = null
) {
    StyledAlertDialog(
        onDismissRequest = onDismissRequest,
        title = title?.let { { StyledAlertTitle(it) } },
        text = body?.let { { StyledAlertBody(it) } },
        confirmButton = confirmButton,
        dismissButton = dismissButton
    )
}

/**
 * A dialog with a title, a message and one OK button; OK and dismissing both call [onDismiss].
 */
@Composable
fun OkDialog(onDismiss: () -> Unit, title: String, message: String) {
    StyledAlertDialog(
        onDismissRequest = onDismiss,
        title = title,
        body = message,
        confirmButton = { OkAlertButton(onDismiss) }
    )
}

@Composable
fun StyledAlertTitle(title: String) {
    Text(text = title, style = AppTypography.title.defaultColor())
}

@Composable
fun StyledAlertBody(body: String) {
    Text(text = body, style = AppTypography.body.secondaryColor())
}

/**
 * A dialog button whose label is shown upper-case in the button style.
 */
@Composable
fun StyledAlertButton(text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        StyledAlertButtonContent(text)(this)
    }
}

@Composable
fun DialogButton(text: String, onClick: () -> Unit) {
    StyledAlertButton(text, onClick)
}

@Composable
fun OkAlertButton(onClick: () -> Unit) {
    StyledAlertButton(stringResource(android.R.string.ok), onClick)
}
