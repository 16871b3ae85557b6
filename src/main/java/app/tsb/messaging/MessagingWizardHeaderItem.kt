/*
 * Draws the top block of the messaging wizard list, centered and full width, with a globe icon on
 * a primary-colored circle, a heading and a body line from string resources. Colors come from
 * GdsTheme and text styles from the theme helpers, so theme changes reach this header without
 * edits here.
 */
package app.tsb.messaging

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import theme.TextStyleProvider
import theme.GdsTheme
import theme2.ThemeTextStyles
import typography.AppTypography

/**
 * Header item for the messaging wizard list.
 * Shows a circular icon, a heading and a description.
 */
internal object MessagingWizardHeaderItem {
    /**
     * Called with operator syntax from inside a lazy list item, it emits one Column that holds
     * every element of the header.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        // Background is applied before padding, so the background color also fills the 16dp side
        // padding and the 32dp top and bottom padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    GdsTheme.colors.background,
                ).padding(horizontal = 16.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The circle shape is given only to background, so only the painted area is round
            // while the Box stays a 48dp square for layout.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .background(
                        GdsTheme.colors.primary,
                        CircleShape,
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // The icon's own align(Alignment.Center) overrides the Box's TopStart alignment,
                // so the 24dp icon sits with 12dp on each side inside the 48dp circle; a null
                // contentDescription marks it as decorative for accessibility services.
                Icon(
                    painter = painterResource(R.drawable.ic_globe),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center),
                    tint = GdsTheme.colors.onPrimary,
                )
            }

            // 16dp gap between the icon circle and the heading.
            Spacer(modifier = Modifier.height(16.dp))

            // The heading style takes the title typography, applies the default color, then sets
            // medium weight.
            Text(
                text = stringResource(R.string.gdpr_frequent_traveler_heading),
                textAlign = TextAlign.Center,
                style = ThemeTextStyles.mediumWeight(
                    ThemeTextStyles.defaultColor(AppTypography.title),
                ),
            )

            // 8dp gap between heading and description.
            Spacer(modifier = Modifier.height(8.dp))

            // Body text is styled through TextStyleProvider, not ThemeTextStyles as the heading is.
            Text(
                text = stringResource(
                    R.string.tsb_messaging_wizard_frequent_traveler_step_content,
                ),
                textAlign = TextAlign.Center,
                style = TextStyleProvider.resolve(AppTypography.body),
            )
        }
    }
}
