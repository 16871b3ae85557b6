package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The inside of a card: [content] in a column with the card's padding. */
@Composable
fun CardContent(content: @Composable ColumnScope.() -> Unit) {
    Column(modifier = Modifier.padding(16.dp), content = content)
}
