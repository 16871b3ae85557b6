/*
 * Lays out a site's tags as display chips in a wrapping row and localizes each tag through the
 * current context. Tags pads the row and makes it full width inside a column, while TaggedSiteTags
 * draws the same chips with no modifier.
 */
package explore.drawer.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.explore.getDisplayString
import com.garmin.android.apps.dive.type.SiteTag
import ui.components.DisplayChip
import app.explore.model.PelsaLin2

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ColumnScope.Tags(site: PelsaLin2) {
    return FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = dimensionResource(R.dimen.explore_flow_row_margin_top) - dimensionResource(
                    R.dimen.explore_details_spacer_height
                ),
                start = dimensionResource(R.dimen.explore_details_horizontal_padding)
            ),
    ) {
        site.tags.forEach { tag ->
            key(tag) {
                // Each entry of tags must be a SiteTag; key(tag) ties each chip's composition to
                // its tag value rather than to its position.
                DisplayChip((tag as SiteTag).getDisplayString(LocalContext.current))
            }
        }
    }
}

// Tag chips shown for a dive site tagged on a logged dive.
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun TaggedSiteTags(site: PelsaLin2) {
    FlowRow {
        site.tags.forEach { tag ->
            key(tag) {
                DisplayChip((tag as SiteTag).getDisplayString(LocalContext.current))
            }
        }
    }
}
