/*
 * Picks one of four fixed composable bodies by an integer kind and exposes one shared instance per
 * kind in the companion object. The two header kinds build exploreSearchDetailHeader from a fresh
 * DetailHeaderData with zero buddies and no-op callbacks, so their content does not depend on any
 * caller input.
 */
package explore.drawer.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.explore.drawer.HeaderState
import theme2.ThemeTextStyles
import com.garmin.android.apps.dive.theme2.textStyle
import typography.AppTypography

// Kinds 0 and 1 render the detail header (default and collapsed state); 2 and 3 render overview texts.
internal class ExploreSearchLambdas(private val kind: Int) {
    @Composable
    operator fun invoke() {
        // Any kind other than 0, 1 or 2 reaches the else branch, so kind 3 and every out-of-range
        // value show the description title.
        when (kind) {
            0 -> {
                Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                    // Kind 0 passes no headerState, so the header uses that parameter's default,
                    // whereas kind 1 passes Collapsed explicitly.
                    exploreSearchDetailHeader(
                        site = DetailHeaderData(),
                        buddyCount = 0,
                        onDistanceClick = remember { {} },
                        onToggleFavorite = remember { {} },
                        onSaveToBucketList = remember { {} },
                        onDiveHereClick = remember { {} },
                        showDistance = true,
                        showActions = true
                    )
                }
            }
            1 -> {
                Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                    exploreSearchDetailHeader(
                        site = DetailHeaderData(),
                        buddyCount = 0,
                        onDistanceClick = remember { {} },
                        onToggleFavorite = remember { {} },
                        onSaveToBucketList = remember { {} },
                        onDiveHereClick = remember { {} },
                        headerState = HeaderState.Collapsed,
                        showDistance = true,
                        showActions = true
                    )
                }
            }
            2 -> {
                // The logged summary string takes the overview tab label as its format argument,
                // so both resources are resolved in the current locale.
                Text(
                    text = androidx.compose.ui.res.stringResource(R.string.explore_site_logged_summary, androidx.compose.ui.res.stringResource(R.string.explore_tab_overview)),
                    style = ThemeTextStyles.textStyle(AppTypography.Body)
                )
            }
            else -> {
                Text(
                    text = androidx.compose.ui.res.stringResource(R.string.explore_site_description_title),
                    style = ThemeTextStyles.textStyle(AppTypography.Body)
                )
            }
        }
    }

    companion object {
        /**
         * Created once with the companion; detailHeaderLambda3 and detailHeaderLambda4 hold kinds
         * 0 and 1, overviewLambda1 and overviewLambda2 hold kinds 2 and 3.
         */
        val detailHeaderLambda3 = ExploreSearchLambdas(0)
        val detailHeaderLambda4 = ExploreSearchLambdas(1)
        val overviewLambda1 = ExploreSearchLambdas(2)
        val overviewLambda2 = ExploreSearchLambdas(3)
    }
}
