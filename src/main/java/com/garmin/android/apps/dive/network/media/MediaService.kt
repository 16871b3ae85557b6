/*
 * Turns images given as URIs or bitmaps into compressed byte arrays, uploads them as multipart
 * form data through MediaServiceApi, and decodes the JSON reply into UploadedMedias. A general
 * upload loads the URI through Glide at the XLarge size, or scales a given bitmap to a square,
 * then uses resizeToApprox to find a compression quality near 1.5 MB before the shared byte-array
 * upload. Profile images take their own path: they are decoded according to their URI kind, scaled
 * to the Profile width, written as PNG and sent with a fixed file name. For both URI paths, a
 * local file is deleted only after its upload returns.
 */
package com.garmin.android.apps.dive.network.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.webkit.URLUtil
import androidx.core.graphics.drawable.toBitmap
import androidx.core.net.toFile
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.dive.util3.AppLogger
import app.flow.Providers
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.network.media.dto.ImageVersion
import com.garmin.android.apps.dive.network.media.dto.MediaServiceCategory
import com.garmin.android.apps.dive.network.media.dto.UploadedMedias
import com.garmin.android.apps.dive.network.request.ProgressRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.net.URL
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object MediaService {

    private suspend fun uploadCompressedImage(
        context: Context,
        imageUri: Uri,
        serviceCategory: MediaServiceCategory,
        lossless: Boolean,
        listener: ProgressRequestBody.Listener? = null,
    ): UploadedMedias {
        AppLogger.d("MediaService", "Uploading image with uri $imageUri")

        val xlVersion = ImageVersion.XLarge
        // square bounds: the XLarge width is used for both dimensions
        val resizedBitmap = resize(context, imageUri, xlVersion.width!!, xlVersion.width!!)
        // Aims for 1.5 MB plus or minus 0.2 MB and accepts up to 10 MB; anything larger throws
        // IllegalStateException out of this upload.
        val compressedImage = resizedBitmap.resizeToApprox(
            sizeInMB = 1.5,
            fallbackSize = 10.0,
            deltaInMB = 0.2,
            lossless = lossless
        )

        val resultFromServiceCall = uploadImage(compressedImage, serviceCategory, "", listener)
        // The compressed bytes already hold the image, so the bitmap is only freed once the upload
        // call has returned.
        resizedBitmap.recycle()
        return resultFromServiceCall
    }

    suspend fun uploadImage(
        context: Context,
        imageUri: Uri,
        serviceCategory: MediaServiceCategory,
        lossless: Boolean = false,
        listener: ProgressRequestBody.Listener? = null,
        shouldDeleteFile: Boolean = true
    ): UploadedMedias {
        val resultFromServiceCall = uploadCompressedImage(context, imageUri, serviceCategory, lossless, listener)
        // Only file-scheme URIs are deleted, and only after a successful upload; if the upload
        // throws, the file is kept. Content URIs are never touched.
        if (imageUri.scheme == "file" && shouldDeleteFile) {
            imageUri.toFile().delete()
        }
        return resultFromServiceCall
    }

    /**
     * The named arguments select the private Bitmap overload rather than the ByteArray one.
     */
    suspend fun uploadImage(image: Bitmap, serviceCategory: MediaServiceCategory, lossless: Boolean = false, listener: ProgressRequestBody.Listener? = null): UploadedMedias {
        return uploadCompressedImage(
            image = image,
            serviceCategory = serviceCategory,
            listener = listener,
            lossless = lossless)
    }

    private suspend fun uploadImage(
        imageData: ByteArray,
        category: MediaServiceCategory,
        fileName: String,
        listener: ProgressRequestBody.Listener? = null): UploadedMedias {
        // The part is labelled as octet-stream whether the bytes are JPEG or PNG.
        val requestBody = imageData.toRequestBody("application/octet-stream".toMediaTypeOrNull())
        val mediaPart = MultipartBody.Part.createFormData("file", fileName, requestBody)

        val additionalHeaders: MutableMap<String, String> = HashMap()
        // await suspends until the server answers, and the upload progress is reported to listener
        // if one is given.
        val response = MediaServiceApi.uploadFile(category, mediaPart, additionalHeaders, listener).await()

        // Reading the body with string() is blocking I/O, so it is done on the IO dispatcher
        // together with the JSON decoding.
        return withContext(Dispatchers.IO) {
            Providers.json.decodeFromString(UploadedMedias.serializer(), response.string())
        }
    }

    private suspend fun uploadCompressedImage(
        image: Bitmap,
        serviceCategory: MediaServiceCategory,
        lossless: Boolean,
        listener: ProgressRequestBody.Listener? = null,
    ): UploadedMedias {
        AppLogger.d("MediaService", "Uploading image file.")

        // Both dimensions take the XLarge width, so the aspect ratio is not kept. If the width is
        // null, the caller's own bitmap is used and then recycled below.
        val resizedBitmap = ImageVersion.XLarge.width?.let {
            Bitmap.createScaledBitmap(image, it, it, false)
        } ?: image

        val compressedImage = resizedBitmap.resizeToApprox(
            sizeInMB = 1.5,
            fallbackSize = 10.0,
            deltaInMB = 0.2,
            lossless = lossless
        )

        val resultFromServiceCall = uploadImage(compressedImage, serviceCategory, fileName = "", listener)
        resizedBitmap.recycle()

        return resultFromServiceCall
    }

    private suspend fun resize(context: Context, imageUri: Uri, maxWidth: Int, maxHeight: Int): Bitmap {
        // The coroutine resumes from onResourceReady with a bitmap no larger than maxWidth by
        // maxHeight, or fails from onLoadFailed.
        return suspendCancellableCoroutine { cont ->
            Glide.with(context)
                .asBitmap()
                .load(imageUri)
                .into(object : CustomTarget<Bitmap>(maxWidth, maxHeight) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // A successful load ends the suspension with the Glide bitmap.
                        cont.resume(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // do nothing
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // A failed load is rethrown to the caller of resize as a plain Exception.
                        cont.resumeWithException(Exception("Image could not be loaded."))
                    }
                })
        }
    }

    suspend fun uploadImages(context: Context, imageUris: List<Uri>, serviceCategory: MediaServiceCategory): List<UploadedMedias> {
        // URIs are uploaded one at a time in list order. The first failure stops the rest without
        // undoing earlier uploads, and an empty list gives an empty result.
        return imageUris.map { imageUri -> uploadImage(context, imageUri, serviceCategory) }
    }

    private const val profileFileName = "profileFile.png"
    suspend fun uploadProfileImage(imageUri: Uri): UploadedMedias {
        // http and https URLs are read over a URLConnection, and other valid URLs are opened
        // through the content resolver. android.resource URIs are looked up as resources, and
        // anything else goes to MediaStore.
        val bitmap = imageUri.toString().let {
            if (URLUtil.isValidUrl(it)) {
                if (URLUtil.isNetworkUrl(it)) {
                    val url = URL(imageUri.toString())
                    val connection = url.openConnection()
                    connection.getInputStream().use { stream -> BitmapFactory.decodeStream(stream) }
                } else {
                    DiveApp.appContext.contentResolver.openInputStream(imageUri).use { stream -> BitmapFactory.decodeStream(stream) }
                }
            } else {
                if (imageUri.scheme == "android.resource") {
                    val resourceId = with(DiveApp.appContext.resources) {
                        getIdentifier(
                            imageUri.pathSegments.last(),
                            imageUri.pathSegments.first(),
                            imageUri.authority
                        )
                    }
                    // Only vector drawables can be turned into a bitmap here; a bitmap resource id
                    // makes create return null, so this throws.
                    val drawable = VectorDrawableCompat.create(DiveApp.appContext.resources, resourceId, null)
                        ?: throw Exception("Resource is not a vector drawable.")
                    drawable.toBitmap()
                } else {
                    MediaStore.Images.Media.getBitmap(DiveApp.appContext.contentResolver, imageUri)
                }
            }
        }.let { bitmap ->
            ImageVersion.Profile.width?.let {
                Bitmap.createScaledBitmap(bitmap, it, it, false)
            } ?: bitmap
        }

        val outputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument of 0 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream)
        val byteArray = outputStream.toByteArray()

        val uploadedImage = uploadImage(byteArray, MediaServiceCategory.Profile, profileFileName)

        // There is no shouldDeleteFile option here, so a file-scheme source is always removed
        // after a successful upload.
        if (imageUri.scheme == "file") {
            imageUri.toFile().delete()
        }

        return uploadedImage
    }
}

// Returns a compressed ByteArray with no more than the fallback size.
// Will attempt to obtain a size of approximately what is requested, within the small range delta
// Not guaranteed to execute at high throughput, as it makes many attempts to compress.
fun Bitmap.resizeToApprox(
    sizeInMB: Double,
    fallbackSize: Double,
    deltaInMB: Double = 0.200,
    lossless: Boolean = false,
): ByteArray {
    val maxAttempts = 7
    val minCompressionQuality = 20
    val startingQuality = 50
    val maxCompressionQuality = 100

    // Keep track of how many tries for loop
    var attempts = 0

    // One stream is reused for every attempt, so it is reset before each compress, which would
    // otherwise append.
    val outStream = ByteArrayOutputStream()
    var compressFormat = Bitmap.CompressFormat.JPEG
    if (lossless) {
        compressFormat = Bitmap.CompressFormat.PNG
    }

    // With the defaults, the target is 1.5 × 1,048,576 = 1,572,864 bytes and the delta is about
    // 209,715 bytes, so results below roughly 1,782,579 bytes are accepted at once.
    val bytesPerMB = 1024 * 1024
    // Try maximum quality first, then search for a quality within the target range
    var compressionQuality = maxCompressionQuality
    val targetSizeInMB = sizeInMB * bytesPerMB
    val deltaSizeInMB = deltaInMB * bytesPerMB
    outStream.reset()
    this.compress(
        compressFormat,
        compressionQuality,
        outStream
    )

    // Quality 100 is returned if it is small enough, even when it is far below the target.
    if (outStream.size() < (targetSizeInMB + deltaSizeInMB)) {
        return outStream.toByteArray()
    } else {
        outStream.reset()
        compressionQuality = startingQuality
        this.compress(
            compressFormat,
            compressionQuality,
            outStream
        )

        // The search range is 0 to 100 and starts at 50, which has just been compressed.
        var bot: Int = 0
        var mid = startingQuality
        var top = maxCompressionQuality

        // Example: if 50 is too large, top becomes 50 and mid becomes 25. If 25 is still too
        // large, mid becomes 12, and the loop ends after compressing at 12, leaving that result
        // for the fallback check. PNG ignores quality, so a lossless image that is too large walks
        // down this way unchanged.
        while (mid > minCompressionQuality) {  // Binary search on the compression quality
            ++attempts
            // On the eighth pass, the latest output is only tested against the fallback size.
            if (attempts > maxAttempts) {
                if (outStream.size() < (fallbackSize * bytesPerMB)) {
                    return outStream.toByteArray()
                } else {
                    throw IllegalStateException("Couldn't compress file to acceptable size")
                }
            }
            // A result below the window raises the lower bound, and a result above it lowers the
            // upper bound. A size inside target ± delta is returned at once.
            if (outStream.size() < (targetSizeInMB - deltaSizeInMB)) {
                bot = mid
            } else if (outStream.size() > (targetSizeInMB + deltaSizeInMB)) {
                top = mid
            } else {
                return outStream.toByteArray()
            }
            mid = (top + bot) / 2
            outStream.reset()
            this.compress(compressFormat, mid, outStream)
        }
    }
    // The last compression, at a quality of 20 or less, is kept only if it is under the fallback
    // size, for example 10 × 1,048,576 = 10,485,760 bytes.
    if (outStream.size() < (fallbackSize * bytesPerMB)) {
        return outStream.toByteArray()
    }
    throw IllegalStateException("Couldn't compress file to acceptable size")
}
