/*
 * Renders a titled panel: a header row with the title and a close button, with the caller's
 * content stacked beneath it. The class keeps its inputs as fields and draws them when it is
 * invoked as a composable function. drawerWithHeader builds an instance and calls it in the same
 * composition.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import typography.AppTypography
import theme2.ThemeTextStyles

internal class DrawerWithHeaderContent(
    val content: @Composable () -> Unit,
    val title: String,
    val dismiss: () -> Unit,
    val enabled: Boolean,
) {

    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1.0f) gives the title all the row width the icon button leaves free. This
                // keeps the button at the end, and a long title wraps instead of pushing the
                // button out.
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(16.dp)
                        .weight(1.0f),
                    style = ThemeTextStyles.mediumWeight(
                        ThemeTextStyles.defaultColor(AppTypography.titleStyle),
                    ),
                )
                // enabled affects only this button: when it is false, taps never reach dismiss,
                // and the content below is not touched.
                IconButton(
                    onClick = { dismiss() },
                    enabled = enabled,
                ) {
                    // With a null contentDescription, the close icon has no spoken label for
                    // accessibility services.
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                    )
                }
            }
            content()
        }
    }

}
