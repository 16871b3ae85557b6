/*
 * Draws a text label in the theme's body style, meant for use inside a row.
 */
package com.garmin.android.apps.dive.ui.logs.edit.poolApnea

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import theme.DiveTheme

@Composable
fun RowScope.TextButtonLabel(
    testTag: String,
    text: String
) {
    Text(
        text = text,
        modifier = Modifier.semantics {
            // The tag lets UI tests find this label through its semantics.
            this.testTag = testTag
        },
        style = DiveTheme.typography.body
    )
}
