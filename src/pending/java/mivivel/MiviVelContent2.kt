/*
 * Renders one certification entry as a rounded card, tinted by the model's certification type and
 * decorated with an outline-coloured drawer behind its content. A header row shows the type icon,
 * the certification name and, when notes or details exist, a trailing indicator. Below the header,
 * the detailed body from MiviVelContent is shown only while the card is not collapsed, and it
 * slides and fades over 500 ms when that flag flips. The class only holds the inputs, and invoking
 * the instance inside a composition draws the card.
 */
package mivivel

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.badges.BadgeShadowDrawer
import app.ui.compose.ChartScaffold
import typography.AppTypography
import theme2.colors
import theme2.textOnColor

/**
 * Every value here is fixed for the instance, so a change in collapsed, hasNotes or hasDetails
 * takes a new instance; progressState is the only input read as live state.
 */
private class MiviVelContent2(
    private val modifier: Modifier,
    private val model: DiverMiviVelDataObject,
    private val collapsed: Boolean,
    private val hasNotes: Boolean,
    private val hasDetails: Boolean,
    private val highlighted: Boolean,
    private val progressState: State<Float?>,
    private val onSelect: (() -> Unit)?
) {
    @Composable
    operator fun invoke() {
        // The outline colour is read into a local so the remember below can key on it.
        val outlineColor = colors.cardOutline.value
        // Keyed on outlineColor, the drawer is rebuilt only when the theme colour changes, not on
        // every recomposition.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = modifier
                .clip(RoundedCornerShape(8.dp))
                .background(model.certificationType.backgroundColor())
                // drawn behind the card content in the theme's outline colour
                .drawBehind(remember(outlineColor) { BadgeShadowDrawer(outlineColor.toLong(), 2) }),
        ) {
            cardBackground(model)
            Column(Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                    // Sizing the icon as 20.sp converted through the current density makes it
                    // scale with the user's font size, in step with the title beside it.
                    Icon(model.certificationType.iconImage(), contentDescription = null, modifier = Modifier.size(with(LocalDensity.current) { 20.sp.toDp() }), tint = colors.contentOnColor)
                    Spacer(Modifier.width(8.dp))
                    // A weight of 1 gives the name all width left over after the icon and the
                    // optional indicator, so the indicator stays at the right edge.
                    Text(model.certificationName, style = AppTypography.title.textOnColor(), modifier = Modifier.weight(1f))
                    val tint = colors.contentOnColor
                    if (hasNotes || hasDetails)
                    {
                        Spacer(Modifier.width(8.dp))
                        // The indicator appears for notes or details alike, and MiviVelIcon
                        // receives only hasNotes to tell those cases apart.
                        ChartScaffold.Content(false) { MiviVelIcon(hasNotes, tint) }
                    }
                }
                Spacer(Modifier.height(8.dp))
                // Expanding from the top and shrinking towards it keeps the header fixed while the
                // body grows or collapses beneath it.
                AnimatedVisibility(visible = !collapsed,
                    enter = expandVertically(animationSpec = (tween(durationMillis = 500)), expandFrom = Alignment.Top) + fadeIn(),
                    exit = shrinkVertically(animationSpec = (tween(durationMillis = 500)), shrinkTowards = Alignment.Top) + fadeOut()) {
                    MiviVelContent(model, highlighted, progressState, onSelect)
                }
            }
        }
    }
}
