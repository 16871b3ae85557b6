package gallery

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.click.HolderOwner

/**
 * The content of the gallery's paging-start row ([HolderOwner] view type 4): a progress
 * indicator shown while the next page of media loads.
 */
class ButtonDisabledPreview(
    private val adapter: HolderOwner,
    private val kind: Int
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    private val content = (@Composable { PagingIndicator() }) as (Composer, Int) -> Unit

    override fun invoke(composer: Composer, changed: Int) {
        content(composer, changed)
    }
}

@Composable
private fun PagingIndicator() {
    Box(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}
