/*
 * Builds one paragraph of shallow-water help for a lazy list item. The shallow flag picks which
 * distance string is formatted, and that string is inserted into a template along with a fixed
 * model name.
 */
package app.help.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import theme2.ThemeTextStyles
import theme2.defaultColor
import typography.AppTypography

class ShallowWaterHelpContent(private val shallow: Boolean) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The flag selects both the string resource and its number: 5 when shallow and 15
        // otherwise.
        val distance = if (shallow) {
            stringResource(R.string.shallow_water_distance_asd, 5)
        } else {
            stringResource(R.string.shallow_water_distance_nonasd, 15)
        }
        val template = stringResource(R.string.shallow_water_help_template, "Descent S1", distance)

        Text(
            text = template,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = ThemeTextStyles.defaultColor(AppTypography.paragraph)
        )
    }
}
