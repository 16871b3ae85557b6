@file:JvmName("BottomSaveSheetKt")

package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import androidx.compose.material3.MaterialTheme
import theme.TextStyleProvider

/**
 * A generic bottom sheet with a title bar and a Save/Cancel action, built on top of [BottomSheet].
 *
 * @param modifier Optional [Modifier] applied to the underlying [BottomSheet].
 * @param title Optional title displayed in the title bar.
 * @param showDragHandle Whether the drag handle image is shown at the top of the sheet.
 * @param isDirty Whether the sheet has unsaved changes; passed on to [BottomSheet].
 * @param requestDismiss A [MutableState] signal that, when set to `true` by the caller, asks the
 *  sheet to dismiss on the next recomposition.
 * @param content Content rendered between the title bar and the bottom of the sheet.
 */
@Composable
public fun BottomSaveSheet(
    modifier: Modifier = Modifier,
    title: String?,
    showDragHandle: Boolean,
    message: String? = null,
    onSave: () -> Unit,
    onCancel: () -> Unit,
    isDirty: Boolean? = null,
    requestDismiss: MutableState<Boolean>,
    saveEnabled: Boolean = false,
    readOnly: Boolean = false,
    onBeforeAction: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // The same onCancel and requestDismiss go to both the sheet and the title content, so a cancel
    // from either place reaches the caller's callback.
    BottomSheet(
        modifier = modifier,
        showDragHandle = showDragHandle,
        onCancel = onCancel,
        isDirty = isDirty,
        requestDismiss = requestDismiss,
        titleContent = {
            BottomSaveSheetContent(
                title = title ?: "",
                message = message ?: "",
                readOnly = readOnly,
                isDirty = isDirty,
                forceShow = saveEnabled,
                onBeforeAction = onBeforeAction,
                onSave = onSave,
                onDiscard = onCancel,
                dismissRequested = requestDismiss,
            ).invoke()
        },
        content = content,
    )
}

/**
 * Title bar with a cancel icon at the start, the title in the middle and an action button at the
 * end.
 */
@Composable
public fun TitleRow(
    title: String?,
    buttonText: String,
    enabled: Boolean,
    onAction: () -> Unit,
    onCancel: () -> Unit,
) {
    Row(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon calls onCancel as given; this function applies no dirty check before it.
        IconButton(onClick = onCancel) {
            Icon(
                painter = painterResource(id = R.drawable.ic_clear),
                contentDescription = "cancel"
            )
        }
        // A null title shows as an empty string. weight(1f) gives the text all leftover width,
        // which keeps the action button at the end.
        Text(
            text = title ?: "",
            modifier = Modifier
                .weight(1f)
                .padding(16.dp),
            style = TextStyleProvider.emphasized(TextStyleProvider.resolve(MaterialTheme.typography.titleMedium)),
        )
        // While enabled is false, the button ignores clicks and onAction is not called.
        TextButton(
            onClick = onAction,
            enabled = enabled
        ) {
            Text(buttonText)
        }
    }
}
