/*
 * Draws one clickable card row for a DiveReadiness. The left group shows an icon and, when
 * present, the feedback text. The right group shows either the level and a colored state dot, or a
 * single error image. The left group takes all the spare width through weight, so the right group
 * keeps its natural width at the end of the row. Icon sizes are set in sp and converted to dp, so
 * they scale with the user's font size.
 */
package app.reminder

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.badges.BadgeShadowDrawer
import com.garmin.android.apps.dive.R
import java.text.NumberFormat
import theme2.TextSizes
import theme2.getColors

@Composable
fun FeedDiveReadinessView(
    readiness: DiveReadiness,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the padded area also responds to taps.
    Row(modifier = Modifier.background(color = getColors().cardBackground).clickable(onClick = {
        onClick()
    })
        .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
            
            Row(Modifier.weight(1f).padding(end = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(painterResource(R.drawable.advanceddrawable_19), stringResource(R.string.dive_readiness), modifier = Modifier.size(with(LocalDensity.current) { 20.sp.toDp() }), tint = getColors().textPrimary)
                if (readiness.feedback != null) {
                    // When feedback is null, only the icon is drawn in this group.
                    Text(readiness.feedback.getDisplayText(LocalContext.current), color = getColors().textPrimary, fontSize = TextSizes.body)
                }
            }
            Row(modifier = Modifier, horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // If either flag is set, the level and dot are hidden. For example, dcsRisk=false
                // with tissueLoading=true shows only the error image.
                if(!readiness.dcsRisk && !readiness.tissueLoading) {
                    readiness.level?.let {
                        // Uses the default locale's integer format, so grouping follows the device
                        // locale; for example, 1234 may show as 1,234.
                        Text(text = NumberFormat.getIntegerInstance().format(readiness.level), color = getColors().textPrimary, fontSize = TextSizes.body)
                    }
                    readiness.readiness?.let {
                        val color = it.color()
                        // The drawer is remembered per color, so it is rebuilt only when the
                        // state's color changes. The wrapping lambda hands it the Canvas's
                        // DrawScope. A null display string becomes an empty content description.
                        Canvas(Modifier.size(with(LocalDensity.current) { 12.sp.toDp() }), contentDescription = it.displayString() ?: "", onDraw = remember(color) { BadgeShadowDrawer(color.value.toLong(), 14) }.let { draw -> { draw(this) } })
                    }
                } else {
                    Image(painterResource(R.drawable.ic_diversolver_error_24), modifier = Modifier.size(with(LocalDensity.current) { 16.sp.toDp() }), contentDescription = null )
                }
            }

    }
}
