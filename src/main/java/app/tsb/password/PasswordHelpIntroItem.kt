/*
 * Draws the intro block of the help screen: a medium-weight header followed by three body
 * paragraphs. Each string has "Descent S1" formatted into it, and fixed gaps of 16 and 24 separate
 * the texts.
 */
package app.tsb.password

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.onboarding3.addSpacerHeight
import com.garmin.android.apps.dive.R
import typography.AppTypography
import theme2.ThemeTextStyles

@Composable
fun PasswordHelpIntroItem() {
    // The leading 32 gap sets this block apart from the bullet rows that come before it in the
    // list.
    addSpacerHeight(32f, Modifier)
    Text(
        text = stringResource(R.string.tsb_password_help_intro_header, "Descent S1"),
        style = ThemeTextStyles.mediumWeight(
            ThemeTextStyles.defaultColor(AppTypography.headerStyle, false)
        )
    )
    addSpacerHeight(16f, Modifier)
    // Body paragraphs use the secondary color, while the header above uses the default color at
    // medium weight.
    Text(
        text = stringResource(R.string.password_help_intro_first, "Descent S1"),
        style = ThemeTextStyles.secondaryColor(AppTypography.bodyStyle)
    )
    addSpacerHeight(16f, Modifier)
    Text(
        text = stringResource(R.string.password_help_intro_second, "Descent S1"),
        style = ThemeTextStyles.secondaryColor(AppTypography.bodyStyle)
    )
    addSpacerHeight(24f, Modifier)
    Text(
        text = stringResource(R.string.tsb_password_help_intro_note, "Descent S1"),
        style = ThemeTextStyles.secondaryColor(AppTypography.bodyStyle)
    )
    // The closing 24 dp gap separates the block from the second bullet group that follows it in
    // the list.
    Spacer(modifier = Modifier.height(24.dp))
}
