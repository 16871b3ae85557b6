/*
 * Composable label for the password selection button, showing centred text from a string resource
 * in the app's body1 style, callable only inside a Row scope.
 */
package app.devicesetup.tsb

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.garmin.android.apps.dive.R
import typography.AppTypography

@Composable
fun RowScope.PasswordSelectionButtonLabel() {
    Text(
        text = stringResource(R.string.tsb_password_selection_button),
        style = AppTypography.body1,
        textAlign = TextAlign.Center
    )
}
