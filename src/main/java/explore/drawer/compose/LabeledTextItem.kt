/*
 * Adds a lazy-list row that shows the localized other-names title above the given names string,
 * passing a plain Modifier to TitleSubtitleRow.
 */
package explore.drawer.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.dive.R
import app.ui.compose.TitleSubtitleRow

@Composable
internal fun LazyItemScope.alternativeNamesItem(names: String) {
    TitleSubtitleRow(
        Modifier,
        stringResource(R.string.site_name_other_names),
        names,
    )
}
