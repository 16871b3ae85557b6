package app.factory

import app.binding.ButtonFrameTextBinding
import app.binding.DataRowBinding
import app.binding.SectionHeaderBinding
import app.binding.FragmentBinding
import app.binding.RecyclerImageBinding
import app.binding.TextLayoutBinding
import app.chips.DisplayChip
import app.chips.SelectItemListAdapter
import app.click.HolderOwner
import app.click.ImageSelectionListener
import app.clicks.DispatchAction
import app.clicks.LinearItemAdapter
import app.valmerel.CallbackDispatcher
import app.fenvetix.edit.PhotoUploadHelper
import app.security.ui.AddNetworkActivity
import app.security.ui.AddNetworkViewModelFactory
import app.util7.CommonUtilsKt
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.content.IntentCompat
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewbinding.ViewBindings
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.findMyPhone.FindMyPhoneActivity
import com.garmin.android.apps.dive.devices.textResponses.activities.TextResponsesRootSelectionActivity
import com.garmin.android.apps.dive.network.gc.dto.SocialProfileDto
import com.garmin.android.apps.dive.network.media.dto.MediaServiceCategory
import com.garmin.android.apps.dive.ui.common.itemlist.SelectItemList
import com.garmin.android.apps.dive.ui.common.map.MapLayersBottomSheetFragment
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.LoadDeviceSettingsFragment
import com.garmin.android.apps.dive.ui.devicesetup.permissions.BicSmartNotificationsRequestFragment
import com.garmin.android.apps.dive.ui.devicesetup.permissions.DevicePermissionsActivity
import com.garmin.android.apps.dive.ui.logs.details.LabelViewHolder
import com.garmin.android.apps.dive.ui.more.settings.profile.data.PopularityDivingConsentActivity
import com.garmin.android.apps.dive.ui.more.settings.profile.data.PopularityDivingConsentViewModel
import com.garmin.android.apps.dive.ui.onboarding.SetFullNameActivity
import com.garmin.android.apps.dive.ui.profile.ProfileImagesViewModel
import com.garmin.android.apps.dive.ui.profile.ProfilePhotosActivity
import com.garmin.android.apps.dive.ui.profile.badges.BadgeDetailsActivity
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationViewModel
import com.garmin.android.apps.dive.ui.profile.devices.onboarding.OnboardingFinishedFragment
import com.garmin.android.apps.dive.video.VideoPlayerActivity
import com.garmin.photo.ui.AvatarSelectionSheetFragment
import com.garmin.proto.generated.WifiSetup
import kotlin.Pair
import pridavex.ImagePickerItem
import pridavex.RowViewHolder
import kotlin.math.roundToInt

/**
 * Selects one of 29 bodies by caseIndex. Target must have the type that case casts it to, or the
 * cast throws ClassCastException. Any index outside 0 to 28 falls to the last branch, which
 * expects a DevicePermissionsActivity. Cases that only act return Unit.
 */
class SwitchingSupplier(val target: Any?, val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                (target as FindMyPhoneActivity).stopAlerting()
                Unit
            }
            1 -> {
                (target as LinearItemAdapter).onChanged?.invoke()
                Unit
            }
            2 -> {
                (target as AvatarSelectionSheetFragment).dismiss()
                Unit
            }
            3 -> {
                val fragment = target as MapLayersBottomSheetFragment
                // Without arguments or the key, the list holds only the show-all chip.
                val list: MutableList<DisplayChip> =
                    fragment.arguments?.getStringArray("TransmitterNamesKey")
                        ?.map { DisplayChip(14, it, false) }
                        ?.toMutableList()
                        ?: ArrayList()
                // The show-all chip at position 0 shifts every transmitter name down by one index.
                list.add(
                    0,
                    DisplayChip(
                        14,
                        fragment.requireContext()
                            .getString(R.string.map_layer_show_all_devices_action),
                        false
                    )
                )
                SelectItemListAdapter(
                    fragment.requireContext(),
                    list,
                    SelectItemList.Type.SingleSelect,
                    CallbackDispatcher(fragment, 3),
                    40
                )
            }
            4 -> {
                // The view model is scoped to the activity, so repeated calls within its lifetime
                // return the same instance.
                ViewModelProvider(target as PopularityDivingConsentActivity)
                    .get(PopularityDivingConsentViewModel::class.java)
            }
            5 -> {
                // Returns the target unchanged.
                target as Intent
            }
            6 -> {
                // True exactly when a throwable is present.
                mutableStateOf((target as Throwable?) != null)
            }
            7 -> {
                // Falls back from fullName to userProfileFullName, then to an empty string.
                val dto = target as SocialProfileDto?
                mutableStateOf(dto?.fullName ?: dto?.userProfileFullName ?: "")
            }
            8 -> {
                (target as SetFullNameActivity).finish()
                Unit
            }
            9 -> {
                mutableStateOf(target as WifiSetup.SecurityType?)
            }
            10 -> {
                ViewModelProviders.of(target as ProfilePhotosActivity)
                    .get(ProfileImagesViewModel::class.java)
            }
            11 -> {
                val listener = (target as HolderOwner).listener
                // With no listener there is nothing to clear.
                if (listener != null) {
                    (listener as ImageSelectionListener).clear()
                }
                Unit
            }
            12 -> {
                // Each call creates a new WebView with the activity as its context.
                WebView(target as VideoPlayerActivity)
            }
            13 -> {
                AddNetworkViewModelFactory((target as AddNetworkActivity).deviceInfo)
            }
            14 -> {
                // A missing DeviceKey extra throws rather than returning null.
                val intent = (target as TextResponsesRootSelectionActivity).intent
                IntentCompat.getParcelableExtra(intent, "DeviceKey", DeviceRecord::class.java)
                    ?: throw IllegalArgumentException("Cannot be null device info")
            }
            15 -> {
                FragmentBinding.bind((target as LabelViewHolder).rootView)
            }
            16 -> {
                ButtonFrameTextBinding.bind((target as RowViewHolder).rootView)
            }
            17 -> {
                RecyclerImageBinding.bind((target as ImagePickerItem).getRow())
            }
            18 -> {
                val view = (target as RowViewHolder).rootView
                // the id that was looked up last is the one reported as missing
                var id = 2131363828
                // All four child views are required. The root itself must be a LinearLayout.
                val view1 = ViewBindings.findChildViewById<TextView>(view, 2131363828)
                if (view1 != null) {
                    id = 2131363830
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131363830) != null) {
                        id = 2131363831
                        val view2 = ViewBindings.findChildViewById<TextView>(view, 2131363831)
                        if (view2 != null) {
                            id = 2131363832
                            val view3 = ViewBindings.findChildViewById<TextView>(view, 2131363832)
                            if (view3 != null) {
                                return DataRowBinding(view as LinearLayout, view1, view2, view3)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            19 -> {
                val view = (target as RowViewHolder).rootView
                // the id that was looked up last is the one reported as missing
                var id = 2131363834
                val view1 = ViewBindings.findChildViewById<ImageView>(view, 2131363834)
                if (view1 != null) {
                    id = 2131363835
                    val view2 = ViewBindings.findChildViewById<TextView>(view, 2131363835)
                    if (view2 != null) {
                        id = 2131363836
                        val view3 = ViewBindings.findChildViewById<TextView>(view, 2131363836)
                        if (view3 != null) {
                            id = 2131363837
                            val view4 = ViewBindings.findChildViewById<View>(view, 2131363837)
                            if (view4 != null) {
                                val layout = view4 as LinearLayout
                                // The included view is used both as the binding's root and as its
                                // layout.
                                val includedBinding = TextLayoutBinding(layout, layout, 5)
                                return SectionHeaderBinding(view as LinearLayout, view1, view2, view3, includedBinding)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            20 -> {
                // -1 marks an absent extra and maps to null, so a stored id of -1 also reads as
                // absent.
                val longExtra = (target as BadgeDetailsActivity).intent.getLongExtra("DetailsId", -1L)
                if (longExtra != -1L) longExtra else null
            }
            21 -> {
                CommonUtilsKt.singletonListOf(target as Pair)
            }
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
            23 -> {
                (target as DispatchAction).invoke()
                Unit
            }
            24 -> {
                // Missing arguments throw. A missing deviceId key still yields 0 through getLong's
                // default.
                val arguments = (target as LoadDeviceSettingsFragment).arguments
                    ?: throw Exception("Loading device settings requires a device id.")
                arguments.getLong("deviceId")
            }
            25 -> {
                PhotoUploadHelper(target as EditDiverCertificationViewModel, MediaServiceCategory.Gear, false)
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
            27 -> {
                (target as OnboardingFinishedFragment).arguments?.getString("DeviceNameKey")
                    ?: throw IllegalStateException("Missing device name")
            }
            28 -> {
                val arguments = (target as BicSmartNotificationsRequestFragment).arguments
                // Absent arguments and an absent key both end in the same exception.
                val record = if (arguments != null) {
                    BundleCompat.getParcelable(arguments, "pairedDeviceKey", DeviceRecord::class.java)
                } else {
                    null
                }
                record ?: throw IllegalStateException("Must have paired device")
            }
            else -> {
                (target as DevicePermissionsActivity).intent.getParcelableExtra<DeviceRecord>("pairedDeviceKey")
                    ?: throw IllegalStateException("Must have paired device")
            }
        }
    }
}
