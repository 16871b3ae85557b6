/*
 * Renders a nested bullet list. TroubleshootingListSection lays out the top-level items in a
 * padded column. BulletPointContentView draws one item's bullet and text, then recurses into its
 * extraHelpText children with level raised by one. The style passed at the top goes down
 * unchanged, so a whole subtree shares one text style.
 */
package app.help.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import theme2.ThemeTextStyles
import theme2.secondaryColor
import typography.AppTypography

@Composable
fun BulletPointContentView(
    item: BulletPointItem,
    level: Int = 0,
    style: TextStyle = ThemeTextStyles.secondaryColor(AppTypography.listItem)
) {
    // Merging descendants makes accessibility services treat the bullet, the text and all nested
    // children as a single node.
    Column(
        modifier = Modifier.semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.Start
    ) {
        // Only items with an onTap handler get a clickable row; the others keep the same bottom
        // padding without click handling.
        Row(
            modifier = if (item.onTap != null) Modifier.padding(bottom = 4.dp).clickable(onClick = { item.onTap.invoke() })
            else Modifier.padding(bottom = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = androidx.compose.ui.Alignment.Top
        ) {
            Text(
                text = "•",
                modifier = Modifier.padding(start = (16.dp * level) + 8.dp, end = 8.dp),
                style = style
            )
            Text(
                text = item.instructionText,
                style = style
            )
        }
        // The recursion ends at children whose extraHelpText is empty.
        for (child in item.extraHelpText) {
            BulletPointContentView(item = child, level = level + 1, style = style)
        }
    }
}

@Composable
fun TroubleshootingListSection(items: List<BulletPointItem>) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.Start
    ) {
        for (item in items) {
            BulletPointContentView(item = item)
        }
    }
}
