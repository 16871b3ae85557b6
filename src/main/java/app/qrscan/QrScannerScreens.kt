/*
 * Shows a back-camera preview with a square scan frame laid over it, texts below the frame and
 * buttons at the bottom. On first display it asks for the camera permission, reports the answer to
 * the caller and shows a toast on denial. The frame reports its layout geometry into two state
 * holders. A change there, or in analyzerEnabled, reruns an effect that rebuilds the camera use
 * cases and rebinds them. That effect hands the geometry to QrCodeAnalyzer, which passes decoded
 * text on to handleScannedQrCode.
 */
package app.qrscan

import android.Manifest
import android.util.Size
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.guava.asDeferred
import theme.AppTheme
import app.util.setScreenTitle

@Composable
fun QRCodeScanningView(
    config: QrScanConfig,
    strings: ScannerStrings?,
    analyzerEnabled: Boolean,
    handleScannedQrCode: (String) -> Unit,
    onPermissionResult: (Boolean) -> Unit = {},
    onBack: () -> Unit,
    onPrimaryButtonPressed: () -> Unit,
    onSecondaryButtonPressed: () -> Unit
) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current
    // Remembered, so the provider is requested once for as long as this call stays in the
    // composition; asDeferred lets the effect below suspend on it.
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context).asDeferred() }

    // The launcher has to be registered during composition, which happens before the first effect
    // launches it.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (!isGranted) {
            Toast.makeText(context, "Permission denied.", Toast.LENGTH_SHORT).show()
        }
        // Runs on grant as well as denial, so the caller always learns the outcome.
        onPermissionResult(isGranted)
    }

    // Both start at zero, so the camera effect first runs with an empty frame until layout reports
    // real values.
    var size = remember { mutableStateOf(Size(0, 0)) }
    var insetSize = remember { mutableFloatStateOf(0f) }

    // Setup title
    if (strings != null) {
        // Sits outside any effect, so it runs again on every recomposition while strings is
        // non-null.
        setScreenTitle(context, strings.title(context))
    }

    // Ask for the camera permission once when the screen is shown
    LaunchedEffect(true) {
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppTheme.colors.background),
            verticalArrangement = Arrangement.Top
        ) {
            // Remembered so that the view given to AndroidView and the surface provider used by
            // the effect stay the same across recompositions.
            val previewView = remember { PreviewView(context) }
            val preview = Preview.Builder().build()

            // When any key changes, the running block is cancelled and started again, so a new
            // analyzer gets the latest frame geometry and enabled flag.
            LaunchedEffect (
                analyzerEnabled,
                size.value,
                insetSize.value
            ) {
                // Suspends until the camera provider is ready.
                val cameraProvider = cameraProviderFuture.await()
                preview.setSurfaceProvider(previewView.surfaceProvider)
                // With this strategy, frames that arrive while the analyzer is busy are dropped
                // and only the newest one waits.
                val imageAnalysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                // When disabled, the analysis use case is still bound but has no analyzer, so the
                // preview runs and no frames are decoded.
                if (analyzerEnabled) {
                    // The main executor means both the analyzer and handleScannedQrCode run on the
                    // main thread.
                    imageAnalysis.setAnalyzer(
                        ContextCompat.getMainExecutor(context),
                        QrCodeAnalyzer(size.value, insetSize.value, handleScannedQrCode)
                    )
                }
                // Releases whatever an earlier run bound, so only this run's preview and analysis
                // stay attached to the camera.
                cameraProvider.unbindAll()
                // Tied to the composition's lifecycle owner, so the camera follows its start and
                // stop.
                cameraProvider.bindToLifecycle(
                    lifecycle,
                    CameraSelector.DEFAULT_BACK_CAMERA,
                    preview,
                    imageAnalysis
                )
            }

            // embed the view
            AndroidView (
                modifier = Modifier.weight(1f),
                factory = { previewView }
            )
        }
        // Comes after the Column inside the Box, so it is drawn on top of the camera preview.
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val (qrView, hintText, titleText, messageText, descriptionText, bottomBar, backButton) = createRefs()

            // Full width with a 1:1 aspect ratio gives a square frame pinned to the top.
            Box(modifier = Modifier
                .constrainAs(qrView) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                }
                .fillMaxWidth()
                .aspectRatio(1f)
                // report the scan frame's bounds to the camera setup
                .onGloballyPositioned { coordinates ->
                    // The size goes as a percentage of the root's, as the analyzer reads it.
                    val root = coordinates.findRootCoordinates().size
                    // toInt truncates, so a 33.9 percent width becomes 33.
                    size.value = Size((coordinates.size.width * 100f / root.width).toInt(), (coordinates.size.height * 100f / root.height).toInt())
                    // Only the vertical offset is kept, as a fraction of the root height. With a
                    // 1080 px wide screen, a 2000 px tall root and the frame 200 px from the top,
                    // the analyzer gets Size(100, 54) and 0.1f.
                    insetSize.floatValue = coordinates.positionInRoot().y /
                        coordinates.findRootCoordinates().size.height
                }
                .clip(RoundedCornerShape(size = 16.dp)))
            // When strings is null, this text and the next two are empty but still hold their
            // place in the chain: hint under frame, title under hint, message under title.
            Text(
                modifier = Modifier.constrainAs(hintText) {
                    top.linkTo(qrView.bottom, margin = 16.dp)
                    centerHorizontallyTo(parent)
                },
                text = strings?.hint(context).orEmpty(),
                style = MaterialTheme.typography.titleSmall)
            Text(
                modifier = Modifier.constrainAs(titleText) {
                    top.linkTo(hintText.bottom, margin = 16.dp)
                    centerHorizontallyTo(parent)
                },
                text = strings?.title(context).orEmpty(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium)
            Text(
                modifier = Modifier.constrainAs(messageText) {
                    top.linkTo(titleText.bottom, margin = 8.dp)
                    centerHorizontallyTo(parent)
                },
                text = strings?.message(context).orEmpty(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium)
            // Linked to both edges, so it sits centred between the 16 dp margins, and its lines
            // follow config.descriptionGravity.
            Text(
                modifier = Modifier.constrainAs(descriptionText) {
                    top.linkTo(messageText.bottom, margin = 8.dp)
                    start.linkTo(parent.start, margin = 16.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                },
                text = config.description,
                style = MaterialTheme.typography.bodySmall.copy(textAlign = config.descriptionGravity))
            // Anchored to the parent's bottom independently of the text chain above.
            Column(
                modifier = Modifier.constrainAs(bottomBar) {
                    bottom.linkTo(parent.bottom, margin = 16.dp)
                    centerHorizontallyTo(parent)
                },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The primary button appears only when its text is non-null, and the secondary
                // button always appears.
                config.primaryButtonText?.let { primaryButtonText ->
                    Button(onClick = onPrimaryButtonPressed) {
                        Text(text = primaryButtonText)
                    }
                }
                TextButton(onClick = onSecondaryButtonPressed) {
                    Text(text = config.secondaryButtonText)
                }
            }
            // The reference is created unconditionally but only constrained and drawn when the
            // config asks for the button.
            if (config.showBackButton) {
                IconButton(
                    modifier = Modifier.constrainAs(backButton) {
                        top.linkTo(parent.top, margin = 16.dp)
                        start.linkTo(parent.start, margin = 16.dp)
                    },
                    onClick = onBack
                ) {
                    Icon(imageVector = Icons.Default.Close,
                        contentDescription = "Close")
                }
            }
        }
    }
}
