/*
 * Draws a selectable row with a title and an optional body; when checked, it adds a check icon and
 * a line of text below stating that the item is selected. The outer Column merges its children's
 * semantics, so accessibility services treat the title, body and that line as one focusable
 * element.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmin.android.apps.dive.R
import theme.GdsTheme
import theme2.defaultColor
import theme2.secondaryColor

@Composable
fun TitleAndBodySelectableRowView(
    modifier: Modifier,
    title: String,
    body: String?,
    titleStyle: TextStyle = GdsTheme.typography.title.defaultColor(),
    bodyStyle: TextStyle = GdsTheme.typography.body.secondaryColor(),
    checked: Boolean = false
) {
    // The caller's modifier applies only to the inner Row, not to this wrapper, which always fills
    // the width.
    Column(
        Modifier
            .fillMaxWidth()
            .focusable()
            .semantics(mergeDescendants = true) { }
    ) {
        Row(
            modifier = modifier
                .background(GdsTheme.colors.containerBackground1)
                .padding(all = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight gives the texts all the width left after the icon, so long text wraps
            // instead of pushing the icon out.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = title, style = titleStyle)
                body?.let {body ->
                    Text(text = body, style = bodyStyle)
                }
            }

            if (checked) {
                // A null description keeps the icon silent to screen readers; the selected state
                // is conveyed by the text below instead.
                val contentDescription: String? = null
                // Sizing the icon at 20 sp converted to dp makes it scale with the user's font
                // size.
                Icon(
                    painter = painterResource(R.drawable.gds_ic_check_circle_24dp),
                    contentDescription = contentDescription,
                    modifier = Modifier.size(with(LocalDensity.current) { 20.sp.toDp() }),
                    tint = GdsTheme.colors.accent2
                )
            }
        }
        if (checked){
            // Formats R.string.cd_selected with the lowercased title; for example, a title of
            // Nitrox is passed as nitrox.
            Text(
                text = stringResource(R.string.cd_selected, title.lowercase()),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(vertical = 4.dp),
                style = GdsTheme.typography.body.defaultColor(),
            )
        }

    }
}
