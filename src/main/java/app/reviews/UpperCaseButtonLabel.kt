/*
 * Draws a row-scoped edit-share button label. It is upper-cased with Locale.ROOT so its casing
 * does not vary with the device locale, and uses the label style at medium weight.
 */
package app.reviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.garmin.android.apps.dive.R
import theme2.ThemeTextStyles
import theme.AppTheme
import java.util.Locale

@Composable
fun RowScope.UpperCaseButtonLabel() {
    Text(
        text = stringResource(id = R.string.edit_share_button).uppercase(Locale.ROOT),
        fontWeight = FontWeight.Medium,
        style = ThemeTextStyles.mediumWeight(AppTheme.typography.labelStyle)
    )
}
