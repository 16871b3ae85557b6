/*
 * Renders a text button label that reads the next string, end-aligned and set in body text with
 * the theme's action text color.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import theme.AppTheme

object TextButtonLabelLambda {

    @Composable
    fun invoke(rowScope: RowScope) {
        Text(
            stringResource(id = R.string.next),
            Modifier.widthIn(min = 48.dp),
            style = AppTheme.typography.bodyText.copy(color = AppTheme.colors.actionText),
            textAlign = TextAlign.End
        )
    }
}
