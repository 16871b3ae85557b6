package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Vector icons shared by the Compose screens. The art is the Material icon of the same meaning.
 */
object AppIcons {
    @Composable
    fun Warning(): ImageVector = Icons.Filled.Warning
}
