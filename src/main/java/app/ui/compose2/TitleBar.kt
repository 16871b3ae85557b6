package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.font.Typography
import theme.TextStyleProvider
import theme2.getColors

/**
 * A screen's title row: the title at the start, and [action], when given, at the end.
 */
@Composable
fun TitleBar(
    title: String,
    action: (@Composable () -> Unit)?
) {
    Row(
        modifier = Modifier
            .background(getColors().surface)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 56.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f).padding(start = 16.dp, end = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyleProvider.resolve(Typography.body1)
        )
        action?.invoke()
    }
}
