/*
 * Rebinds the back camera for a QR scanner. Any earlier bindings are cleared first. Then, if the
 * binder is enabled, a preview surface and an image analyzer are bound to the lifecycle owner. The
 * analyzer gets the size and threshold values read at bind time and a CaseDispatchLambda built
 * from the result handler and the callback. Errors from unbinding or binding are logged, not
 * thrown.
 */
package app.qrscan

import android.content.Context
import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.clicks.CaseDispatchLambda
import app.remoteconfig.ConstantMappers
import kotlinx.coroutines.Deferred

class CameraPreviewBinder(
    private val cameraProviderSource: Deferred<ProcessCameraProvider>,
    private val resultHandler: ScannerStrings,
    private val enabled: Boolean,
    private val previewView: PreviewView,
    private val preview: Preview,
    private val context: Context,
    private val thresholdState: MutableFloatState,
    private val sizeState: MutableState<Size?>,
    private val lifecycleOwner: LifecycleOwner,
    private val analyzerCallback: (String) -> Unit,
) {
    /**
     * This suspends until the camera provider is ready. Unbinding happens even when disabled, so
     * calling bind with enabled false stops the camera.
     */
    suspend fun bind() {
        try {
            cameraProviderSource.await().unbindAll()
        } catch (error: Exception) {
            ConstantMappers.logError("Failed to unbind camera view. ", error, "FullScreenQrCodeScannerActivity`", null)
        }
        if (!enabled) {
            return
        }

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        val resolutionSelector = ResolutionSelector.Builder()
            .setAspectRatioStrategy(AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY)
            .setResolutionStrategy(ResolutionStrategy(Size(previewView.width, previewView.height),
                ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER))

        preview.setSurfaceProvider(previewView.surfaceProvider)

        val imageAnalysis = ImageAnalysis.Builder()
            .setResolutionSelector(resolutionSelector.build())
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        // The analyzer runs on the main executor. Size and threshold are read once here, so later
        // changes take effect only when bind is called again.
        imageAnalysis.setAnalyzer(
            ContextCompat.getMainExecutor(context),
            QrCodeAnalyzer(sizeState.value, thresholdState.value, CaseDispatchLambda(19, resultHandler, analyzerCallback))
        )

        // Preview and analysis are bound together under the lifecycle owner, so they start and
        // stop with that lifecycle.
        try {
            cameraProviderSource.await().bindToLifecycle(
                lifecycleOwner,
                cameraSelector,
                preview,
                imageAnalysis
            )
        } catch (error: Exception) {
            ConstantMappers.logError("Failed to launch camera view. ", error, "FullScreenQrCodeScannerActivity`", null)
        }
    }
}
