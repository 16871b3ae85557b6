/*
 * Offers two failed-load composables, each with a retry action that calls the caller's onClick.
 * errorStateFooter hands the generic failure strings to EmptyStateWithIcon. errorState lays out
 * its own icon, title, description and full-width button. The two use different description
 * strings: something_went_wrong_desc in the footer and something_went_wrong_desc_loading_failed in
 * the full view.
 */
@file:JvmName("ErrorStateView")

package app.ui.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.emptystate.EmptyStateWithIcon
import typography.AppTypography
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.PrimaryButton
import com.garmin.android.apps.dive.ui.common.compose.components.ButtonStyle
import theme2.ThemeTextStyles

@Composable
fun errorStateFooter(
    onClick: () -> Unit,
) {
    // onClick goes to onPrimaryClick, and the try_again string is passed as title_dynamic.
    EmptyStateWithIcon(
        title_static = stringResource(id = R.string.something_went_wrong_feed),
        message = stringResource(id = R.string.something_went_wrong_desc),
        title_dynamic = stringResource(id = R.string.try_again),
        onPrimaryClick = onClick,
    )
}

@Composable
fun errorState(
    onClick: () -> Unit
) {
    // The padding is uneven, with 22dp above, 32dp below and 16dp on each side. CenterHorizontally
    // centers the icon and the text blocks within that area.
    Column(
        modifier = Modifier.padding(start = 16.dp, top = 22.dp, end = 16.dp, bottom = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.error_icon),
            contentDescription = null,
        )
        // TextAlign.Center also centers each wrapped line inside the text. Column alignment alone
        // would center only the block as a whole.
        Text(
            modifier = Modifier.padding(top = 26.dp),
            text = stringResource(id = R.string.something_went_wrong_feed),
            style = ThemeTextStyles.defaultColor(AppTypography.titleStyle),
            textAlign = TextAlign.Center,
        )
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = stringResource(id = R.string.something_went_wrong_desc_loading_failed),
            style = ThemeTextStyles.defaultColor(AppTypography.bodyStyle),
            textAlign = TextAlign.Center,
        )
        // The button stretches across the column inside its 16dp side padding and sits 16dp below
        // the description.
        PrimaryButton(
            text = stringResource(id = R.string.try_again),
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            style = ButtonStyle.Large,
        )
    }
}
