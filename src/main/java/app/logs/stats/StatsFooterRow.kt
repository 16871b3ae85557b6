package app.logs.stats

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** A stats section footer, drawn as a list item. */
@Composable
fun LazyItemScope.CreateStatsSectionFooterContainerRow(item: SectionFooterContainer) {
    StatsRowContent(item)(this)
}
