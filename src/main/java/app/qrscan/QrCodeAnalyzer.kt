package app.qrscan

import android.annotation.SuppressLint
import android.graphics.ImageFormat
import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import app.dive.util3.AppLogger
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import org.apache.commons.lang3.exception.ExceptionUtils
import kotlin.math.max
import kotlin.math.min

//Class used to scan and detect QR Codes
class QrCodeAnalyzer(
    private val frameSize: Size?,
    private val frameTopRatio: Float,
    val resultListener: (String) -> Unit
) : ImageAnalysis.Analyzer {
    //Camera image formats accepted by the analyzer (YUV 420/422/444)
    private val supportedFormats = listOf(
        ImageFormat.YUV_420_888, ImageFormat.YUV_422_888, ImageFormat.YUV_444_888
    )
    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(
        imageProxy: ImageProxy
    ) {
        // frameSize.width is read as a percentage of the shorter image side, so 80 gives ratio
        // 0.8. A null frameSize gives ratio 0 and a zero-area rectangle.
        val ratio = (frameSize?.width ?: 0).toFloat() / 100

        // The detection square is sized from the shorter side and offset down along the longer
        // side.
        val minDimension = min(imageProxy.width, imageProxy.height)
        val maxDimension = max(imageProxy.width, imageProxy.height)

        // Frames in any other format produce no result.
        if (supportedFormats.contains(imageProxy.format)) {
            val barcodeScanner = BarcodeScanning.getClient(
                BarcodeScannerOptions.Builder()
                    .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                    .build()
            )
            val mediaImage = imageProxy.image
            // Square centred horizontally. Example: min 480, max 640, ratio 0.8, top 0.2 gives
            // left 48, top 128, right 432, bottom 512.
            val rectTest = android.graphics.Rect(
                ((1 - ratio) / 2 * minDimension).toInt(),
                (frameTopRatio * maxDimension).toInt(),
                (minDimension * ratio).toInt() + ((1 - ratio) / 2 * minDimension).toInt(),
                (minDimension * ratio).toInt() + (frameTopRatio * maxDimension).toInt(),
            )
            if (mediaImage != null) {
                val image = InputImage.fromMediaImage(
                    mediaImage, imageProxy.imageInfo.rotationDegrees
                )
                // The text of the first barcode whose box overlaps the square reaches the listener;
                // a frame without one calls nothing.
                barcodeScanner.process(image).addOnSuccessListener { barcodes ->
                    barcodes.firstOrNull { it.boundingBox!!.intersect(rectTest) }
                        ?.rawValue?.let(resultListener)
                }.addOnFailureListener {
                    // On failure the listener is not called.
                    AppLogger.logError("QrCodeAnalyzer", ExceptionUtils.getStackTrace(it))
                }.addOnCompleteListener {
                    // When the image is from CameraX analysis use case, must call image.close() on received
                    // images when finished using them. Otherwise, new images may not be received or the camera
                    // may stall.
                    imageProxy.close()
                }
            } else {
                AppLogger.trace2(
                    "QrCodeAnalyzer", "Failed to fetch image for frame."
                )
            }
        }
    }
}
