package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R

/**
 * The save sheet's title bar: cancel, title and a Save button that is enabled only while show is
 * true, with the message below it when there is one.
 */
@Composable
fun SaveSheetTitleRow(
    title: String,
    message: String,
    show: Boolean,
    onSave: () -> Unit,
    onDiscard: () -> Unit,
) {
    Column {
        TitleRow(
            title = title,
            buttonText = stringResource(R.string.save),
            enabled = show,
            onAction = onSave,
            onCancel = onDiscard,
        )
        if (message.isNotEmpty()) {
            Text(text = message, modifier = Modifier.padding(horizontal = 16.dp))
        }
    }
}
