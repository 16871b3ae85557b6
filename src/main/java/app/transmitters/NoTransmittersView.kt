/*
 * Draws an empty-state card: a circular icon badge, a centred title and a secondary message.
 * Colors and text styles come from GdsTheme.
 */
package app.transmitters

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import theme2.defaultColor
import theme2.secondaryColor
import theme.GdsTheme

@Composable
fun NoTransmittersView() {
    // Modifier order matters here. The first padding sets the gap around the card, and the
    // background is drawn inside that gap. The second padding then insets the content within the
    // card. Merging descendants lets accessibility services read the title and message as one
    // item.
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 30.dp)
            .background(
                color = GdsTheme.colors.cardBackground,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp)
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Background comes before size, but both act on the same box, so this gives a filled 48dp
        // circle behind the icon.
        Box(modifier = Modifier.background(GdsTheme.colors.primary, CircleShape).size(48.dp)) {
            // A null contentDescription keeps screen readers from announcing this decorative icon.
            // The 24dp icon sits centred in the 48dp circle.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.block),
                contentDescription = null,
                modifier = Modifier.height(24.dp).width(24.dp).align(Alignment.Center),
                tint = GdsTheme.colors.onPrimary
            )
        }
        // Fills the card's width so that TextAlign.Center centres the title across the whole card.
        Text(
            text = stringResource(R.string.transmitters_no_transmitters_title),
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            style = GdsTheme.typography.title.defaultColor(),
            textAlign = TextAlign.Center
        )
        // This text does not fill the width, so the column centres the block while
        // TextAlign.Center centres any wrapped lines inside it.
        Text(
            text = stringResource(R.string.transmitters_no_transmitters_message),
            modifier = Modifier.padding(top = 8.dp),
            style = GdsTheme.typography.body.secondaryColor(),
            textAlign = TextAlign.Center
        )
    }
}
