/*
 * Wraps a ChipData as a composable lambda that draws the chip label in body2. Start padding is 0dp
 * when an icon is present, since the icon already adds 12dp, and 4dp otherwise. Semantics sets the
 * label's contentDescription from chipData.contentDescription rather than from its text.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.font.Typography

internal class ChipTextContent(private val chipData: ChipData) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Text(
            modifier =
                Modifier.padding(start = if (chipData.icon != null) 0.dp else 4.dp, 8.dp, 4.dp, 8.dp)
                    .semantics(
                        properties = remember<SemanticsPropertyReceiver.() -> Unit>(chipData) {
                            { contentDescription = chipData.contentDescription }
                        },
                        mergeDescendants = false,
                    ),
            text = chipData.text,
            style = Typography.body2
        )
    }
}
