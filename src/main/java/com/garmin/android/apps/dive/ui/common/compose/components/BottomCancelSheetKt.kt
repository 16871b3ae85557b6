/*
 * Builds a bottom sheet with a title row that holds the title and a cancel button.
 * BottomCancelSheet passes its arguments to BottomSheet and supplies TitleRow as the title
 * content. The cancel button does not call onCancel itself. It sets the shared requestDismiss
 * state to true, and BottomSheet also receives that state.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import com.garmin.android.apps.dive.R
import theme.GdsTheme
import theme.TextStyleProvider

@Composable
@JvmName("BottomCancelSheet")
fun BottomCancelSheet(
    modifier: Modifier = Modifier,
    title: String?,
    dismissible: Boolean,
    containerColor: Color = GdsTheme.colors.surface,
    onCancel: () -> Unit,
    dirtyState: Boolean? = null,
    requestDismiss: MutableState<Boolean>,
    content: @Composable () -> Unit
) {
    // dismissible controls only the drag handle, so the cancel icon is shown even when the sheet
    // cannot be dragged away.
    BottomSheet(
        modifier = modifier,
        showDragHandle = dismissible,
        onCancel = onCancel,
        isDirty = dirtyState,
        containerColor = containerColor,
        requestDismiss = requestDismiss,
        titleContent = {
            TitleRow(
                title = title,
                onCancel = { requestDismiss.value = true }
            )
        },
        content = content
    )
}

@androidx.compose.runtime.Composable
internal fun TitleRow(
    title: String?,
    onCancel: () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        // A null title shows as empty text. weight(1f) lets the text take the row's spare width,
        // which keeps the cancel button at the end of the row.
        Text(
            text = title ?: "",
            modifier = Modifier
                .weight(1f)
                .padding(16.dp),
            style = TextStyleProvider.emphasized(GdsTheme.primaryTextStyle())
        )
        // The click only forwards to onCancel, which BottomCancelSheet sets to write
        // requestDismiss.
        androidx.compose.material3.IconButton(onClick = { onCancel() }) {
            CancelIcon()
        }
    }
}

/** The cancel icon of the title row. */
@Composable
internal fun CancelIcon() {
    Icon(
        painter = painterResource(id = R.drawable.ic_clear),
        contentDescription = "cancel"
    )
}
