/*
 * Loads the image at a URL, passing a 40 dp size converted to pixels, and stores it as a Compose
 * ImageBitmap in the view model's errorMessage state.
 */
package app.certification.edit

import android.content.Context
import androidx.compose.ui.graphics.asImageBitmap
import app.lifecycle3.UnitConversions
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationViewModel

suspend fun loadCertImageSuspend(
    viewModel: EditDiverCertificationViewModel,
    context: Context,
    imageUrl: String
) {
    val mutableState = viewModel.errorMessage
    val dp40 = UnitConversions.dpToPx(40, context)
    val loadedImage = queryOnIoDispatcher(context, imageUrl, dp40).asImageBitmap()
    // The state is only written after loading succeeds; a thrown error leaves it unchanged.
    mutableState.value = loadedImage
}
