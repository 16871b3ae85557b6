/*
 * Shows a 150 dp loading animation with 32 dp padding inside a Box, as a loading indicator
 * placeholder.
 */
package app.devicesetup.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose2.showLoadingAnimation

@Composable
internal fun LoadDeviceSettingsPreview() =
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        // Alignment.Center on the modifier overrides the Box's TopStart content alignment for this
        // single child.
        showLoadingAnimation(
            modifier = Modifier.padding(32.dp).size(150.dp).align(Alignment.Center),
            null,
        )
    }
