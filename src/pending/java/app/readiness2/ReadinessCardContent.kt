/*
 * Lays out the readiness card as a title row with an icon, followed by the gauge and its details.
 * In compact mode the gauge and details sit side by side until the font scale reaches 2, and from
 * then on they stack in a column. In the non-compact layout a FlowRow places them on one line and
 * wraps the details below the gauge when the width runs out.
 */
package app.readiness2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.onboarding3.addSpacerHeight
import theme2.defaultColor
import theme2.getColors
import theme2.typography

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ReadinessCardContent(compact: Boolean, readiness: ReadinessCardData) {
    Column(Modifier.padding(16.dp), Arrangement.Top, Alignment.Start) {
        Row(Modifier, Arrangement.Start, Alignment.Top) {
            // The icon's size follows the title's line height, converted from sp to dp, so the
            // icon and the title stay matched as fonts scale.
            Icon(
                painterResource(2131231027),
                null,
                Modifier.size(with(LocalDensity.current) { typography.cardTitle.lineHeight.toDp() }),
                getColors().iconTint
            )
            Spacer(Modifier.width(8.dp))
            Text(stringResource(2131952633), style = typography.cardTitle.defaultColor())
        }
        Spacer(Modifier.height(16.dp))
        if (compact) {
            // At very large font scales the gauge and the details are stacked instead of side by side
            if (LocalDensity.current.fontScale < 2.0f) {
                Row(Modifier, Arrangement.Start, Alignment.Top) {
                    ReadinessGauge(readiness)
                    Spacer(Modifier.width(24.dp))
                    // The row aligns its children to the top, so this modifier centres the details
                    // vertically against the gauge instead.
                    ReadinessDetail(readiness, Modifier.align(Alignment.CenterVertically))
                }
            } else {
                Column(Modifier, Arrangement.Top, Alignment.Start) {
                    ReadinessGauge(readiness, Modifier.align(Alignment.CenterHorizontally))
                    addSpacerHeight(16.dp, Modifier)
                    ReadinessDetail(readiness)
                }
            }
        } else {
            // Items on a line are spaced 24 dp apart, and the Center arrangement places the
            // wrapped lines as a group in the middle of the FlowRow's height.
            FlowRow(
                Modifier.fillMaxWidth(),
                Arrangement.spacedBy(24.dp),
                Arrangement.Center
            ) {
                ReadinessGauge(readiness)
                // The weight lets the details fill the width left beside the gauge on the same
                // line, and the vertical padding adds space above and below them.
                ReadinessDetail(readiness, Modifier.weight(1.0f).padding(vertical = 16.dp))
            }
        }
    }
}
