/*
 * Supplies three row-scoped button labels. Two are upper-cased cancel strings in the medium-weight
 * label style. The third is a delete-review string in body style with the danger color applied.
 */
package app.reviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.dive.R
import theme2.ThemeTextStyles
import theme.AppTheme
import theme2.dangerColor
import java.util.Locale

@Composable
fun RowScope.ReviewButtonLabel() {
    // Locale.ROOT keeps the upper-casing the same on every device locale, so Turkish, for
    // instance, does not produce a dotted capital I.
    Text(text = stringResource(id = R.string.cancel_title).uppercase(Locale.ROOT), style = ThemeTextStyles.mediumWeight(AppTheme.typography.labelStyle))
}

@Composable
fun RowScope.ReviewTextButtonLabel() {
    Text(text = stringResource(id = R.string.cancel).uppercase(Locale.ROOT), style = ThemeTextStyles.mediumWeight(AppTheme.typography.labelStyle))
}

@Composable
fun RowScope.ReviewIconLabel() {
    Text(text = stringResource(id = R.string.delete_review_button), style = AppTheme.typography.bodyStyle.dangerColor())
}
