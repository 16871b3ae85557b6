/*
 * Composes the fragment's empty-state view inside a full-width column on the theme background.
 * This column has 16dp padding at the top only, while the body content's column pads all four
 * sides.
 */
package app.gear.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.ui.gear.list.AssociatedGearListFragment
import theme.GdsTheme

@Composable
fun GearListHeaderContent(fragment: AssociatedGearListFragment) {
    Column(
        modifier =
        Modifier
            .fillMaxWidth()
            .background(GdsTheme.colors.background)
            .padding(top = 16.dp),
    ) {
        fragment.emptyStateView()
    }
}
