/*
 * Runs an effect whenever site changes. If a different site replaces an earlier non-null
 * selection, the effect resets the list to its first item, then records site as selected.
 */
package explore.drawer.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import app.explore.model.PelsaLin2

@Composable
private fun LazyListState.ScrollToSelectedSite(site: PelsaLin2?, selectedSite: MutableState<PelsaLin2?>) {
    return let { state ->
        LaunchedEffect(site) {
            if (site?.uuid != selectedSite.value?.uuid && selectedSite.value != null) {
                state.scrollToItem(0)
            }
            selectedSite.value = site
        }
    }
}
