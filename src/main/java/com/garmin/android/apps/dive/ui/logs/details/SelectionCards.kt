package com.garmin.android.apps.dive.ui.logs.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppTheme
import theme2.defaultColor

/**
 * A row of a selection list: the title and its selected state, shown as a radio button for a
 * single selection or a check box otherwise. A tap on the row reports the click.
 */
@Composable
fun ItemSelectionCard(
    title: String,
    isSelected: Boolean,
    isSingleSelection: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.body.defaultColor()
        )
        if (isSingleSelection) {
            RadioButton(selected = isSelected, onClick = onClick)
        } else {
            Checkbox(checked = isSelected, onCheckedChange = { onClick() })
        }
    }
}

/**
 * A message with an image, a body text and a button, e.g. a loading error with a retry. The body
 * is read out with the accessibility text when one is given.
 */
@Composable
fun MessageCard(
    onClick: () -> Unit,
    onClickLabel: String?,
    imageId: Int,
    body: String,
    bodyAccessibilityOverrideId: Int?,
    buttonText: String
) {
    val bodyDescription = bodyAccessibilityOverrideId?.let { stringResource(it) } ?: body
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(imageId),
            contentDescription = null,
            modifier = Modifier.size(96.dp)
        )
        Text(
            text = body,
            modifier = Modifier
                .padding(vertical = 16.dp)
                .semantics { contentDescription = bodyDescription },
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body.defaultColor()
        )
        Button(
            onClick = onClick,
            modifier = Modifier.semantics { onClick(label = onClickLabel, action = null) }
        ) {
            Text(text = buttonText)
        }
    }
}
