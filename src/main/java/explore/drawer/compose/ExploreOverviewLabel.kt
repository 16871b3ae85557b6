package explore.drawer.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import theme.AppTheme
import app.ui.font.Typography

/**
 * An overview label that is displayed in a LazyColumn
 */
@Composable
fun LazyItemScope.ExploreOverviewLabel() {
    // Sits inside a LazyColumn item with 16dp side padding and 5dp vertical padding. The text
    // takes the theme's default text colour.
    Text(
        text = stringResource(id = R.string.explore_overview_label_text),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 5.dp),
        style = AppTheme.textStyle(Typography.body1),
    )
}
