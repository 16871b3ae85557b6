/*
 * Wraps the Material 3 pull-to-refresh indicator in an object that is itself a composable BoxScope
 * content lambda, so it can be passed wherever such a block is expected.
 */
package app.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.GdsTheme

class PullToRefreshIndicatorContent(
    private val isRefreshing: State<Boolean>,
    private val pullToRefreshState: PullToRefreshState,
) : (@Composable BoxScope.() -> Unit) {
    @Composable
    override fun invoke(boxScope: BoxScope) {
        with(boxScope) {
            // Reading isRefreshing.value during composition makes this content recompose when the
            // refreshing state changes, and the indicator stays pinned top-centre in the enclosing
            // box.
            PullToRefreshDefaults.Indicator(
                modifier = Modifier.align(Alignment.TopCenter),
                state = pullToRefreshState,
                isRefreshing = isRefreshing.value,
                containerColor = GdsTheme.colors.surface,
            )
        }
    }
}
