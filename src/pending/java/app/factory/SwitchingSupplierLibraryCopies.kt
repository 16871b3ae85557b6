package app.factory

import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import kotlin.math.roundToInt

/**
 * Cases 22 and 26 of SwitchingSupplier, moved here unchanged: the image loader library's own code
 * copied inline (its memory cache builder and its BitmapFactory decoder, written against that
 * library's and okio's minified classes J, D, O1, Q1, S, M, X and nh). No file builds a
 * SwitchingSupplier of these cases (the ones built are 16, 18, 19 and 21). This file stays out of
 * the build.
 */
class SwitchingSupplierLibraryCopies(val target: Any?, val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            22 -> {
                val context = (target as J.n_2).g_2 as Context
                // The cache budget is 20% of the memory class, or 15% on low-RAM devices. If the
                // ActivityManager lookup fails, the defaults stay.
                var percent = 0.2
                try {
                    val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                    if (activityManager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }
                if (percent !in 0.0..1.0) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }
                val weakCache = D.g(1)
                var memoryClassMb = 256
                try {
                    val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                    // 0x100000 is ApplicationInfo.FLAG_LARGE_HEAP
                    memoryClassMb = if ((context.applicationInfo.flags and 0x100000) != 0) {
                        activityManager.largeMemoryClass
                    } else {
                        activityManager.memoryClass
                    }
                } catch (e: Exception) {
                }
                // The memory class is in megabytes. With 256 MB at 0.2: 256 * 1048576 * 0.2 gives
                // 53687091 bytes.
                val maxSize = (percent * (memoryClassMb * 1048576L)).toLong()
                // A non-positive budget builds the strong cache through Q1.q_2 instead of sizing
                // one.
                val strongCache: S.g = if (maxSize > 0L) O1.i(maxSize, weakCache) else Q1.q_2(weakCache, 2)
                S.c_2(strongCache, weakCache)
            }
            26 -> {
                val options = BitmapFactory.Options()
                val decoder = target as M.e
                val exceptionSource = M.b((decoder.d as M.p_2).source(), 0)
                val source = nh.b.c(exceptionSource)

                // Read only the image bounds first.
                options.inJustDecodeBounds = true
                // The bounds pass reads from a peek of the source, which leaves the full decode
                // below with an unread stream. Any exception that exceptionSource recorded during
                // the read is rethrown right after.
                BitmapFactory.decodeStream(nh.i(source.peek(), 1), null, options)
                (exceptionSource.g as Exception?)?.let { throw it }
                options.inJustDecodeBounds = false

                val mimeType = options.outMimeType
                // EXIF is read only for these four formats, again from a peek. Other formats use
                // M.k.c and skip the read.
                val exifData = if (mimeType != null && (mimeType == "image/jpeg" ||
                            mimeType == "image/webp" || mimeType == "image/heic" ||
                            mimeType == "image/heif")
                ) {
                    val exif = ExifInterface(M.l(nh.i(source.peek(), 1), 0))
                    M.k(exif.isFlipped, exif.rotationDegrees)
                } else {
                    M.k.c
                }
                (exceptionSource.g as Exception?)?.let { throw it }

                options.inMutable = false
                val imageOptions = decoder.b_2
                if (J.p_2.e(imageOptions, X.i.c) as ColorSpace? != null) {
                    options.inPreferredColorSpace = J.p_2.e(imageOptions, X.i.c) as ColorSpace?
                }
                options.inPremultiplied = J.p_2.e(imageOptions, X.i.d) as Boolean

                var config = J.p_2.e(imageOptions, X.i.b) as Bitmap.Config?
                val rotation = exifData.b
                val flipped = exifData.a
                // Hardware bitmaps cannot be transformed afterwards.
                if ((flipped || rotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // RGB_565 holds no alpha, so it is chosen only for JPEG, only when ARGB_8888 was
                // already picked, and only when the X.i.g option is set.
                if (J.p_2.e(imageOptions, X.i.g) as Boolean && config == Bitmap.Config.ARGB_8888 &&
                    options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                // A source already in RGBA_F16 keeps that depth unless a hardware bitmap was asked
                // for.
                options.inPreferredConfig =
                    if (options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        config
                    }

                // Without known bounds no target can be computed, so the image decodes at full
                // size.
                if (options.outWidth > 0 && options.outHeight > 0) {
                    // For 90 or 270 degrees the sides are swapped, so the target is matched
                    // against the image as it will be shown.
                    val srcWidth = if (rotation == 90 || rotation == 270) options.outHeight else options.outWidth
                    val srcHeight = if (rotation == 90 || rotation == 270) options.outWidth else options.outHeight
                    val maxSize = J.p_2.e(imageOptions, X.h.b_2) as Y.h
                    val size = imageOptions.b
                    val scale = imageOptions.c
                    val dstSize = F1.b.z(srcWidth, srcHeight, size, scale, maxSize)
                    // dstSize packs the width in the upper 32 bits and the height in the lower 32.
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xffffffffL).toInt()
                    // highestOneBit rounds the ratio down to a power of two: 4000/1000 gives 4,
                    // and 3000/1000 gives 2. A source smaller than the target gives 0, which is
                    // raised to 1 below.
                    val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                    // Ordinal 0 takes the smaller sample, so both sampled sides stay at least the
                    // target. Ordinal 1 takes the larger one.
                    var sampleSize = when (scale.ordinal) {
                        0 -> Math.min(widthSample, heightSample)
                        1 -> Math.max(widthSample, heightSample)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize

                    val sample = sampleSize.toDouble()
                    // Leftover scale after sampling: 4000 wide with sample 4 decodes 1000, so an
                    // 800 target gives 0.8.
                    val widthScale = dstWidth / (srcWidth / sample)
                    val heightScale = dstHeight / (srcHeight / sample)
                    // Paired with the sample choice above: ordinal 0 keeps the larger factor,
                    // ordinal 1 the smaller.
                    var scaleFactor = when (scale.ordinal) {
                        0 -> Math.max(widthScale, heightScale)
                        1 -> Math.min(widthScale, heightScale)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (imageOptions.d == Y.d.INEXACT) {
                        scaleFactor = F1.b.p(scaleFactor, 1.0)
                    }
                    // A factor of exactly 1.0 turns density scaling off, so the decoder returns
                    // the sampled size unchanged.
                    val isExact = scaleFactor == 1.0
                    options.inScaled = !isExact
                    if (!isExact) {
                        if (scaleFactor > 1.0) {
                            // Only the inDensity/inTargetDensity ratio matters. Putting
                            // Int.MAX_VALUE on one side keeps the most precision: 2.0 gives
                            // inDensity of about 1073741824 against 2147483647.
                            options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                        }
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = false
                }

                // use closes the source once the full decode returns, whether or not it succeeded.
                var bitmap = source.use { BitmapFactory.decodeStream(nh.i(it, 1), null, options) }
                (exceptionSource.g as Exception?)?.let { throw it }
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }

                val context = imageOptions.a
                // The display density is assigned so the drawable is not scaled again by density
                // when drawn.
                bitmap.density = context.resources.displayMetrics.densityDpi

                // Apply the EXIF flip and rotation.
                if (flipped || rotation > 0) {
                    val matrix = Matrix()
                    // Flip and rotation happen around the centre, which can push the result off
                    // the origin.
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (flipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    // For a 100x50 bitmap turned 90 degrees, the mapped rect starts at left 25,
                    // top -25. Translating by (-25, 25) moves it back onto the canvas.
                    matrix.mapRect(rect)
                    if (rect.left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-rect.left, -rect.top)
                    }
                    // A quarter turn swaps the output width and height.
                    val outBitmap = if (rotation == 90 || rotation == 270) {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(outBitmap).drawBitmap(bitmap, matrix, M.n_2.a)
                    // The source bitmap is recycled after drawing, so only outBitmap may be used
                    // from here on.
                    bitmap.recycle()
                    bitmap = outBitmap
                }

                val image = J.p_2.c(BitmapDrawable(context.resources, bitmap))
                // The flag is true whenever the bitmap was sampled down or density-scaled.
                M.i(image, options.inSampleSize > 1 || options.inScaled)
            }
            else -> null
        }
    }
}
