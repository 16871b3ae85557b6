/*
 * Shows a certification entry as a clickable row with a logo image beside a title and subtitle.
 * The logo comes from bitmapState. While that is null, the row starts loadCertImageSuspend in the
 * view model's scope with the selected image URI. The subtitle comes from subtitleState.
 */
package app.certification.edit

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationViewModel
import kotlinx.coroutines.launch
import theme.AppTheme
import theme2.primaryColor
import theme2.secondaryColor
import typography.AppTypography

@Composable
fun DiverCertificationRow(
    onClick: () -> Unit,
    bitmapState: State<ImageBitmap?>,
    viewModel: EditDiverCertificationViewModel,
    context: Context,
    subtitleState: State<String?>
) {
    // Modifier order matters: the background is applied before the padding, so it fills the whole
    // row, while clickable comes after the padding and so only covers the inner 16dp-inset area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .padding(16.dp)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val bitmap = bitmapState.value

        // This check runs during composition, so every recomposition with a null bitmap and a
        // non-null selected URI launches another load.
        if (bitmap != null) {
            Image(bitmap = bitmap, contentDescription = stringResource(R.string.certifications_logo_content_description))
        } else {
            // No bitmap yet: load the certification image in the ViewModel's scope
            viewModel.selectedImageState.value?.let { uri ->
                viewModel.viewModelScope.launch {
                    // The coroutine belongs to viewModelScope rather than the composition, so it
                    // keeps running if this row leaves the screen.
                    loadCertImageSuspend(viewModel, context, uri)
                }
            }
        }

        Spacer(Modifier.width(12.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.certifications_logo_content_description),
                style = AppTypography.titleStyle.primaryColor()
            )
            // A null subtitle falls back to the missing-attachment string, and longer text is cut
            // off after three lines.
            Text(
                text = subtitleState.value ?: stringResource(R.string.certifications_attachment_missing),
                style = AppTypography.bodyStyle.secondaryColor(),
                maxLines = 3
            )
        }
    }
}
