package app.logs.stats

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import androidx.exifinterface.media.ExifInterface
import app.drawable.DrawableInvalidator
import app.drawable.DrawableState
import kotlin.math.roundToInt

/**
 * Kinds 7 to 9 of ObjectFactory, moved here unchanged: library code that R8 had merged into it.
 * Kind 7 reads an image loader's state flow, kind 8 is an image loader's BitmapFactory decoder
 * (bounds pass, EXIF read, sampling and density scaling, rotation), kind 9 builds the invalidation
 * callback of a drawable painter. No file builds an ObjectFactory of these kinds, and their types
 * are in no file of the tree. This file stays out of the build.
 */
class ObjectFactoryLibraryCopies(
    val target: Any?,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        7 -> (target as w.m).s.value as F.i
        8 -> {
            val options = BitmapFactory.Options()
            val request = target as x.d
            val imageSource = request.a
            val exceptionSource = M.b(imageSource.source(), 1)
            val bufferedSource = nh.b.c(exceptionSource)
            // First pass reads only the bounds and mime type.
            options.inJustDecodeBounds = true
            // Decodes from a peek, leaving bufferedSource for the EXIF read and the full decode.
            BitmapFactory.decodeStream(nh.i(bufferedSource.peek(), 1), null, options)
            // Read errors are collected on exceptionSource.g and rethrown after each pass.
            val boundsException = exceptionSource.g as Exception?
            if (boundsException != null) {
                throw boundsException
            }
            options.inJustDecodeBounds = false
            val outMimeType = options.outMimeType
            val ordinal = request.d.ordinal
            // Ordinal 0 skips EXIF. Ordinal 1 reads it only for mime types in x.j_2.a. Ordinal 2
            // always reads it.
            val exifData: x.g = if (ordinal == 0) {
                x.g.c
            } else {
                if (ordinal != 1 && ordinal != 2) {
                    throw NoWhenBranchMatchedException()
                }
                if (ordinal == 1 && (outMimeType == null || !x.j_2.a.contains(outMimeType))) {
                    x.g.c
                } else {
                    val exif = ExifInterface(M.l(nh.i(bufferedSource.peek(), 1), 1))
                    x.g(exif.isFlipped, exif.rotationDegrees)
                }
            }
            val exifException = exceptionSource.g as Exception?
            if (exifException != null) {
                throw exifException
            }
            options.inMutable = false
            val decodeOptions = request.b_2
            val colorSpace = decodeOptions.c
            if (colorSpace != null) {
                options.inPreferredColorSpace = colorSpace
            }
            options.inPremultiplied = decodeOptions.h
            val rotationDegrees = exifData.b
            var config = decodeOptions.b
            val isFlipped = exifData.a
            // Transformed bitmaps are drawn onto a canvas, which needs a software config.
            if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                config = Bitmap.Config.ARGB_8888
            }
            // JPEG has no alpha, so with decodeOptions.g set it drops to RGB_565, halving memory
            // from 4 to 2 bytes per pixel.
            if (decodeOptions.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            // Keeps RGBA_F16 when the bounds pass reported it, unless a hardware config was
            // requested.
            options.inPreferredConfig =
                if (options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }
            val metadata = imageSource.b()
            val context = decodeOptions.a
            val size = decodeOptions.d_2
            // In this case BitmapFactory scales by density instead of by sampling.
            if (metadata is x.m && size == G.g.c) {
                options.inSampleSize = 1
                options.inScaled = true
                options.inDensity = metadata.a
                options.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else {
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                if (outWidth > 0 && outHeight > 0) {
                    // At 90 or 270 degrees the stored width and height swap, so they are compared
                    // in display orientation.
                    val rotated = rotationDegrees == 90 || rotationDegrees == 270
                    val srcWidth = if (rotated) outHeight else outWidth
                    val srcHeight = if (rotated) outWidth else outHeight
                    val scale = decodeOptions.e
                    val dstWidth = if (size == G.g.c) srcWidth else I.e.d(size.a, scale)
                    val dstHeight = if (size == G.g.c) srcHeight else I.e.d(size.b_2, scale)
                    // highestOneBit rounds the ratio down to a power of two. Example: 4000 / 900 =
                    // 4, giving a sample of 4.
                    val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                    // Ordinal 0 takes the smaller sample so the image still covers the target.
                    // Ordinal 1 takes the larger so it fits inside.
                    var sampleSize = when (scale.ordinal) {
                        0 -> minOf(widthSample, heightSample)
                        1 -> maxOf(widthSample, heightSample)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // A target larger than the source gives ratio 0, and highestOneBit(0) is 0,
                    // hence the clamp to 1.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    val sample = sampleSize.toDouble()
                    // This is the scale still needed after sampling. Example: source 4000, sample
                    // 4, target 900 gives 900 / 1000 = 0.9.
                    val widthPercent = dstWidth / (srcWidth / sample)
                    val heightPercent = dstHeight / (srcHeight / sample)
                    var scaleFactor = when (scale.ordinal) {
                        0 -> maxOf(widthPercent, heightPercent)
                        1 -> minOf(widthPercent, heightPercent)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // With decodeOptions.f set the image is never enlarged.
                    if (decodeOptions.f) {
                        scaleFactor = scaleFactor.coerceAtMost(1.0)
                    }
                    val isUnscaled = scaleFactor == 1.0
                    options.inScaled = !isUnscaled
                    if (!isUnscaled) {
                        if (scaleFactor > 1.0) {
                            // The factor becomes an inTargetDensity/inDensity ratio built on
                            // Int.MAX_VALUE to keep rounding error small. Example: 0.9 gives
                            // density MAX and target round(MAX * 0.9).
                            options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                        }
                    }
                } else {
                    // Bounds are unknown, so decode at full size without scaling.
                    options.inSampleSize = 1
                    options.inScaled = false
                }
            }
            // use closes bufferedSource once the full decode finishes.
            var bitmap = bufferedSource.use {
                BitmapFactory.decodeStream(nh.i(it, 1), null, options)
            }
            val decodeException = exceptionSource.g as Exception?
            if (decodeException != null) {
                throw decodeException
            }
            // A null result means the data could not be decoded as an image.
            if (bitmap == null) {
                throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            }
            // Matching the display density stops BitmapDrawable from rescaling the bitmap when
            // drawn.
            bitmap.density = context.resources.displayMetrics.densityDpi
            if (isFlipped || rotationDegrees > 0) {
                val matrix = Matrix()
                val centerX = bitmap.width / 2.0f
                val centerY = bitmap.height / 2.0f
                // postScale then postRotate means the flip is applied before the rotation.
                if (isFlipped) {
                    matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                }
                if (rotationDegrees > 0) {
                    matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                }
                val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                matrix.mapRect(bounds)
                // Rotating about the centre moves the bounds off the origin, so translate back.
                // Example: 400x200 rotated 90 maps to left 100, top -100.
                if (bounds.left != 0.0f || bounds.top != 0.0f) {
                    matrix.postTranslate(-bounds.left, -bounds.top)
                }
                // At 90 and 270 degrees the output swaps width and height.
                val transformed = if (rotationDegrees == 90 || rotationDegrees == 270) {
                    Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(transformed).drawBitmap(bitmap, matrix, x.i.a)
                // The source bitmap is recycled after drawing, and only the transformed one is
                // kept.
                bitmap.recycle()
                bitmap = transformed
            }
            val drawable = BitmapDrawable(context.resources, bitmap)
            // The second argument is true when sampling or scaling was applied.
            x.f_2(drawable, options.inSampleSize > 1 || options.inScaled)
        }
        9 -> DrawableInvalidator(target as DrawableState)
        else -> target
    }
}
