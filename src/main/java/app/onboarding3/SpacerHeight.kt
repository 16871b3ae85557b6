package app.onboarding3

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A blank gap of [heightDp] dp. */
@Composable
fun addSpacerHeight(heightDp: Float, modifier: Modifier) {
    Spacer(modifier.height(heightDp.dp))
}
