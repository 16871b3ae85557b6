package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

// Content of a chip's outlined button: the chip's text, tagged and described for semantics.
fun chipsSelectionItemContent(
    tag: String,
    text: String,
    style: TextStyle
): @Composable RowScope.() -> Unit = {
    Text(
        text = text,
        modifier = Modifier
            .padding(horizontal = 4.dp)
            .padding(vertical = 4.dp)
            .semantics {
                // The tag lets UI tests find this chip's text; screen readers read it as the description.
                testTag = tag
                contentDescription = tag
            },
        style = style
    )
}
