/*
 * Shows a loading spinner centered in a box that fills the available space, as the content of a
 * single lazy list item.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.compose2.showLoadingSpinner

@Composable
fun LazyItemScope.PaginatedItemContent() {
  Box(
    modifier = Modifier
      .fillMaxSize(),
    contentAlignment = Alignment.Center
  ) { showLoadingSpinner() }
}
