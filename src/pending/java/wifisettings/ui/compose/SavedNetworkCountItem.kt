/*
 * A lazy-list item that shows how many networks are saved, as one label-styled text line padded
 * 16dp horizontally and 4dp vertically.
 */
package wifisettings.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.wifisettings.R
import theme.AppTheme
import typography.TypographyToken

@Composable
fun LazyItemScope.SavedNetworkCountItem(count: Int) {
    // The count is passed as the string resource's format argument.
    Text(
        text = stringResource(R.string.number_networks_saved, count),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        style = AppTheme.textStyle(TypographyToken.LABEL)
    )
}
