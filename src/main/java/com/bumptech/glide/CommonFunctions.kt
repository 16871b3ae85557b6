/*
 * Collects standalone helpers that the rest of the app calls directly: network and permission
 * checks, onboarding analytics events, navigation and intents for settings screens, color math,
 * and circular bitmaps and icons. Most functions keep no state. backArrowIcon is the exception: it
 * reads and fills the shared cachedArrowRight, so the right-pointing vector is built once.
 * interpolateColor depends on srgbToLinear and linearToSrgb, and navigateToComposition goes
 * through the startSettingsActivity extension only when a SettingsDeviceActivity hosts the
 * fragment. The JvmName annotation lets Java callers reach these top-level functions as static
 * methods of CommonFunctions.
 */
@file:JvmName("CommonFunctions")

package com.bumptech.glide

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.TextLayoutParams
import com.garmin.android.apps.dive.ui.common.itemlist.SimpleListSelectSheetFragment
import com.garmin.android.apps.dive.ui.explore.reviews.ReportedReviewHelpActivity
import com.garmin.android.apps.dive.ui.profile.devices.onboarding.OnboardingFeature
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager.Destination
import com.garmin.android.apps.dive.util.analytics.NorveFenAnalytics.Action
import com.garmin.device.filetransfer.core.util.UrlSourceException
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceActivity
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import com.garmin.ui.ExpandableTextView
import java.util.concurrent.Future
import java.util.regex.Pattern
import kotlin.math.pow
import org.joda.time.DateTime
import org.joda.time.Minutes
import dynsettings.SettingsLog
import app.gear.list.DiveHelper
import app.welnonix.init.WelnoNixInitializer
import actions.SettingActionHandler
import views.SettingItemView
import dialogs.DialogFactory
import com.garmin.photo.util.AndroidPermission
import com.google.common.base.Strings
import com.google.common.util.concurrent.Uninterruptibles
import analytics.AnalyticEvent
import analytics.AnalyticsParameter
import app.transfer.FileMetadata
import app.icons.ArrowLeftIcon
import icons.cachedArrowRight
import math.MathUtils

/**
 * Returns true only when the active network reports a cellular, Wi-Fi or VPN transport. No active
 * network, missing capabilities, or only some other transport such as Ethernet all yield false.
 */
fun isNetworkConnected(context: Context): Boolean {
    val system = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkActive = system.activeNetwork
    if (networkActive == null) {
        return false
    }

    // getNetworkCapabilities returns null for a network the system no longer knows, which is why
    // the return below checks for null.
    val networkCapabilities = system.getNetworkCapabilities(networkActive)

    return networkCapabilities != null && (
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        )
}

/**
 * Each whitespace character, together with any spaces that follow it, becomes one space, so "a
 * b" turns into "a b" and a tab becomes a space. The pattern is compiled again on every call.
 */
fun collapseWhitespace(input: String): String {
    return Pattern.compile("\\s *").matcher(input).replaceAll(" ")
}

/**
 * Opens section targetId in a new SettingsDeviceActivity and records the host's current
 * composition id as its parent. When the fragment is hosted by any other activity, a generic error
 * toast is shown instead.
 */
fun navigateToComposition(
    targetId: Int,
    fragment: SettingsDeviceFragment,
    isResume: Boolean
) {
    SettingsLog.instance.debug("navigateToComposition: Section $targetId")
    val activity = fragment.activity
    if (activity is SettingsDeviceActivity) {
        activity.startSettingsActivity(
            targetCompositionId = targetId,
            parentCompositionId = activity.currentCompositionId,
            shouldResumePreInstalledWidget = isResume
        )
    } else {
        DiveHelper.showToast(
            fragment.requireActivity(),
            fragment.getString(R.string.utils_something_went_wrong_message_lbl)
        )
    }
}

fun navigateToExternal(
    fragment: SettingsDeviceFragment,
    externalPage: String,
    metadata: Map<String, Any>
) {
    SettingsLog.instance.debug("navigateToExternal: External $externalPage")
    val page = metadata["title"] as? Map<*, *>
    val title = page?.get("text").toString()
    // WelnoNixInitializer's API maps externalPage to an Intent. A null result means nothing is
    // launched and only a debug line is logged.
    val intent = WelnoNixInitializer.getApi().resolve(fragment.requireContext(), externalPage)
    if (intent == null) {
        SettingsLog.instance.debug("Did not get the intent from the consuming App. Consuming App might have shown a relevant error message")
        return
    }

    val activity = fragment.activity
    // fragment.activity is null once the fragment is detached, so starting the activity is
    // guarded.
    if (activity != null) {
        activity.startActivity(intent)
    } else {
        DiveHelper.showToast(
            fragment.requireActivity(),
            fragment.getString(R.string.utils_something_went_wrong_message_lbl)
        )
    }
}

/**
 * Weights each RGB channel by its color's alpha and divides by the alpha sum, with integer
 * division truncating. The result's alpha is the sum capped at 255. Example: opaque red 0xFFFF0000
 * with 0x800000FF gives a total of 383, red 65025/383 = 169, blue 32640/383 = 85 and alpha 255.
 */
fun blendColors(color1: Int, color2: Int): Int {
    val alpha1 = Color.alpha(color1)
    val alpha2 = Color.alpha(color2)
    val totalAlpha = alpha1 + alpha2
    // If both colors are fully transparent, the divisions below would divide by zero, so that case
    // returns transparent early.
    if (totalAlpha == 0) return Color.TRANSPARENT
    val finalAlpha = if (255 > totalAlpha) totalAlpha else 255

    val r1 = Color.red(color1)
    val g1 = Color.green(color1)
    val b1 = Color.blue(color1)
    val r2 = Color.red(color2)
    val g2 = Color.green(color2)
    val b2 = Color.blue(color2)

    // 先用 alpha 加权每个通道，再除以总 alpha
    val cR = (r1 * alpha1 + r2 * alpha2) / totalAlpha
    val cG = (g1 * alpha1 + g2 * alpha2) / totalAlpha
    val cB = (b1 * alpha1 + b2 * alpha2) / totalAlpha

    // 重新拼回 #AARRGGBB 颜色
    return Color.argb(finalAlpha, cR, cG, cB)
}

fun trackOnboardingFinished(deviceName: String, startTime: DateTime) {
    // Minutes.minutesBetween drops partial minutes, and the hours are kept as a fraction, so 90
    // minutes 59 seconds is reported as 1.5.
    val minutes = Minutes.minutesBetween(startTime, DateTime.now()).minutes
    val hours = minutes.toDouble() / 60

    CommonHelpers.logAnalyticsEvent(
        AnalyticEvent(
            "NorveFenFinished",
            listOf(
                AnalyticsParameter("DeviceProductNumber", deviceName),
                AnalyticsParameter("norveFenDuration", hours),
            )
        ),
        Destination.Firebase
    )
}

fun trackOnboardingAction(action: Action, eventName: String) {
    // The when is an expression over the Action enum, so it must stay exhaustive: adding a
    // constant to Action fails compilation until that constant gets a name here.
    val actionName = when (action) {
        Action.TookAction -> "TookAction"
        Action.DayLater -> "DayLater"
        Action.WeekLater -> "WeekLater"
        Action.Rejected -> "Rejected"
    }
    CommonHelpers.logAnalyticsEvent(
        AnalyticEvent(
            eventName,
            listOf(AnalyticsParameter("NorveFenAlertAction", actionName)),
        ),
        Destination.Firebase
    )
}

/**
 * The click listener reads shopOgm.delegate when the click happens, not when it is bound. It then
 * forwards the same fragment, view model, metadata and item it was given here.
 */
fun bindClickListener(
    shopOgm: SettingActionHandler,
    fragment: SettingsDeviceFragment,
    settingsViewModel: SettingsViewModel,
    metadata: Map<String, Any>?,
    item: SettingItemView
) {
    item.setOnClickListener {
        shopOgm.delegate.onClick(
            fragment,
            settingsViewModel,
            metadata,
            item
        )
    }
}

/**
 * Shows a cancelable dialog. Cancel only dismisses it. The positive button opens the system screen
 * for this app's draw-over-other-apps permission, using a "package:" URI built from the context's
 * package name.
 */
fun showPermissionDialog(context: Context) {
    DialogFactory.createBuilder(context)
        .setTitle(R.string.camera_permission_title)
        .setMessage(R.string.camera_permission_message)
        .setCancelable(true)
        .setNegativeButton(R.string.settings_cancel) { _: DialogInterface?, which: Int -> }
        .setPositiveButton(R.string.settings_2) { _: DialogInterface?, which: Int ->
            val intent = Intent()
            intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            intent.setData(Uri.parse("package:" + context.packageName))
            context.startActivity(intent)
        }.show()
}

/**
 * Launches another SettingsDeviceActivity with the target id, parent id and resume flag as extras.
 * Its result comes back to this activity's onActivityResult with request code 100.
 */
internal fun SettingsDeviceActivity.startSettingsActivity(
    targetCompositionId: Int,
    parentCompositionId: Int,
    shouldResumePreInstalledWidget: Boolean
) {
    val intent = Intent(this, SettingsDeviceActivity::class.java)
    intent.putExtra("RealTimeSettingInitializer_Composition_Id", targetCompositionId)
    intent.putExtra("PARENT_COMPOSITION_ID_KEY", parentCompositionId)
    intent.putExtra(
        "IS_COMPOSITION_BAKED_TO_APP",
        shouldResumePreInstalledWidget
    )
    startActivityForResult(intent, 100)
}

/**
 * Applies standard sRGB decoding to one channel in 0..1. At or below 0.04045 the curve is linear;
 * above it, it is a 2.4 power, so 0.5 maps to about 0.214.
 */
fun srgbToLinear(c: Float): Float {
    return if (c <= 0.04045f) c / 12.92f else ((c + 0.055f) / 1.055f).toDouble().pow(2.4f.toDouble()).toFloat()
}

/**
 * Inverse of srgbToLinear: 0.214 maps back to about 0.5, and 0.002 falls in the linear segment,
 * giving about 0.026.
 */
fun linearToSrgb(c: Float): Float {
    return if (c <= 0.0031308f) c * 12.92f else (1.055f * c.toDouble()
        .pow((1f / 2.4f).toDouble()) - 0.055f).toFloat()
}

/**
 * Builds the sheet fragment without showing it. Items are copied into an ArrayList because
 * putParcelableArrayList only accepts that type. metadata is nested under its key only when it is
 * non-null, so otherwise the key is absent.
 */
fun createSelectSheet(context: Context, items: List<Parcelable>, metadata: Bundle?): SimpleListSelectSheetFragment {
    val title = context.getString(R.string.device_settings_select_default)

    val builder = SimpleListSelectSheetFragment()
    val newArgs = Bundle()
    newArgs.putString("mTitleKey", title)
    newArgs.putParcelableArrayList("mItemsKey", ArrayList(items))
    // The consent type key is present but holds null.
    newArgs.putSerializable("mConsentType", null)
    newArgs.putBoolean("mGdprDeleteBlockedKey", true)
    if (metadata != null) {
        newArgs.putBundle("mArgsKey", metadata)
    }
    builder.arguments = newArgs
    return builder
}

/**
 * Picks the back arrow for the current layout direction. Reading LocalLayoutDirection makes
 * callers recompose when the direction changes. Ltr always returns ArrowLeftIcon. Rtl returns the
 * shared cachedArrowRight, building and storing it on first use.
 */
@Composable
fun backArrowIcon(): ImageVector {
    return when (LocalLayoutDirection.current) {
        LayoutDirection.Ltr -> ArrowLeftIcon.ArrowLeftIcon
        // The right arrow is built once and cached.
        LayoutDirection.Rtl -> cachedArrowRight ?: ImageVector.Builder(
            name = "ArrowRight",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(ComposeColor(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The path traces a right-pointing arrow in the 24 by 24 viewport. Its tip is at
                // (21, 12), its head edges run back to (12, 3) and (12, 21), and its shaft is 2
                // units thick, from x = 3 to about 17 between y = 11 and 13.
                moveTo(12f, 21f)
                lineTo(21f, 12.0001f)
                lineTo(12f, 3f)
                lineTo(10.5858f, 4.4142f)
                lineTo(17.1715f, 11f)
                lineTo(3f, 11f)
                lineTo(3f, 13f)
                lineTo(17.1716f, 13f)
                lineTo(10.5858f, 19.5858f)
                lineTo(12f, 21f)
                close()
            }
        }.build().also { cachedArrowRight = it }
    }
}

/**
 * Draws on a size by size bitmap: an optional filled disc first, then a ring that is always drawn,
 * so a null strokeColor makes the !! throw. The ring's radius is inset by half the stroke width so
 * the stroke stays inside the bitmap. For example, size 48 with width 4 gives centre 24, radius
 * 22, and a stroke spanning 20 to 24 from the centre.
 */
fun createCircleBitmap(bgColor: Int?, size: Int, strokeColor: Int?, strokeWidth: Int): Bitmap {
    // 创建一个空的 ARGB_8888 位图
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val radius = size / 2f
    val paint = Paint()

    // 1. 填充圆形背景
    if (bgColor != null) {
        paint.color = bgColor
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        paint.alpha = 255
        canvas.drawCircle(radius, radius, radius, paint)
    }
    // 2. 绘制圆环边框
    paint.color = strokeColor!!
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = strokeWidth.toFloat()
    canvas.drawCircle(radius, radius, radius - strokeWidth / 2f, paint)
    return bitmap
}

/**
 * Draws a ring of borderColor, which must be non-null, then the source bitmap centred over it. The
 * source is drawn last, so it covers the ring wherever it reaches that far. A 40-pixel source in a
 * 48-pixel output is placed at offset 4 on each axis.
 */
fun createBorderedBitmap(bitmap: Bitmap, size: Int, borderColor: Int?, borderWidth: Int): Bitmap {
    val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val radius = size / 2f
    val paint = Paint()

    paint.color = borderColor!!
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = borderWidth.toFloat()
    canvas.drawCircle(radius, radius, radius - borderWidth / 2f, paint)
    // Center the source bitmap inside the ring.
    canvas.drawBitmap(
        bitmap,
        (canvas.width - bitmap.width) / 2f,
        (canvas.height - bitmap.height) / 2f,
        null
    )
    return output
}

/**
 * Blends two packed ARGB ints. Alpha is interpolated on its 0..1 value directly, while red, green
 * and blue are decoded with srgbToLinear, interpolated, encoded back and rounded to 0..255 before
 * repacking. Equal endpoints, or a fraction at or beyond 0 or 1, return an endpoint without any
 * math.
 */
fun interpolateColor(fraction: Float, startValue: Int, endValue: Int): Int {
    if (startValue == endValue) {
        return startValue
    }
    if (fraction <= 0f) {
        return startValue
    }
    if (fraction >= 1f) {
        return endValue
    }

    // Interpolate the channels in linear color space.
    val startA = (startValue shr 24 and 0xff) / 255f
    val startR = srgbToLinear((startValue shr 16 and 0xff) / 255f)
    val startG = srgbToLinear((startValue shr 8 and 0xff) / 255f)
    val startB = srgbToLinear((startValue and 0xff) / 255f)
    val endR = srgbToLinear((endValue shr 16 and 0xff) / 255f)
    val endG = srgbToLinear((endValue shr 8 and 0xff) / 255f)
    val endB = srgbToLinear((endValue and 0xff) / 255f)

    // All four channels pass their values to MathUtils.interpolate in the same argument order:
    // end, start, fraction, start.
    val a = MathUtils.interpolate((endValue shr 24 and 0xff) / 255f, startA, fraction, startA)
    val r = MathUtils.interpolate(endR, startR, fraction, startR)
    val g = MathUtils.interpolate(endG, startG, fraction, startG)
    val b = MathUtils.interpolate(endB, startB, fraction, startB)

    val red = linearToSrgb(r) * 255f
    val green = linearToSrgb(g) * 255f
    val blue = linearToSrgb(b) * 255f

    // shl 24 on an alpha above 127 sets the sign bit, so opaque results are negative Ints, as
    // Android color ints are.
    return (Math.round(a * 255f) shl 24) or
        (Math.round(red) shl 16) or
        (Math.round(green) shl 8) or
        Math.round(blue)
}

/**
 * Copies the text layout settings of a laid-out ExpandableTextView. Before the first layout pass,
 * view.layout is null and the function returns null. The width excludes compound padding on both
 * sides, e.g. 300 - 16 - 16 = 268.
 */
fun createTextLayoutParams(view: ExpandableTextView): TextLayoutParams? {
    val layout = view.layout ?: return null

    val params = TextLayoutParams()
    params.lineSpacingMultiplier = 1.0f
    params.includeFontPadding = true
    params.paint = layout.paint
    params.alignment = layout.alignment
    params.width = view.width - view.compoundPaddingLeft - view.compoundPaddingRight
    params.lineSpacingExtra = view.lineSpacingExtra
    // The view's own spacing and font padding values replace the defaults set just above.
    params.lineSpacingMultiplier = view.lineSpacingMultiplier
    params.includeFontPadding = view.includeFontPadding
    params.breakStrategy = view.breakStrategy
    params.hyphenationFrequency = view.hyphenationFrequency
    params.justificationMode = view.justificationMode
    params.useFallbackLineSpacing = view.isFallbackLineSpacing
    // TextView exposes its text direction heuristic only from API 29, so older devices keep the
    // params default.
    if (Build.VERSION.SDK_INT >= 29) {
        params.textDirectionHeuristic = view.textDirectionHeuristic
    }
    return params
}

fun onboardingActionEventName(feature: OnboardingFeature): String {
    // As an expression over the enum, the when must cover every OnboardingFeature, so a new
    // feature needs a suffix here before the code compiles.
    val suffix = when (feature) {
        OnboardingFeature.InitialSetup -> "Initialsetup"
        OnboardingFeature.DiveGear -> "Addgear"
        OnboardingFeature.InstallGCM -> "Installgcm"
        OnboardingFeature.InstallCIQ -> "Installciq"
        OnboardingFeature.Wifi -> "Wifi"
    }
    // InstallGCM gives "NorveFenActionInstallgcm". The suffix casing is part of the event
    // name.
    return "NorveFenAction$suffix"
}

fun getDone(future: Future<*>): Any? {
    // Fails fast with an IllegalStateException naming the future when it has not completed, so the
    // uninterruptible get below never blocks. A failed or cancelled future still throws from that
    // get: Guava's Uninterruptibles raises ExecutionException or CancellationException.
    if (!future.isDone) {
        throw IllegalStateException(Strings.lenientFormat("Future was expected to be done: %s", future))
    }
    return Uninterruptibles.getUninterruptibly(future)
}

fun createReviewHelpIntent(context: Context, isForPhotos: Boolean): Intent {
    // Builds the intent but does not start it. The flag travels as the IsForPhotos extra.
    val intent = Intent(context, ReportedReviewHelpActivity::class.java)
    intent.putExtra("IsForPhotos", isForPhotos)
    return intent
}

fun sizeMismatchException(
    totalDownloadedBytes: Long,
    metadata: FileMetadata,
    url: String
): UrlSourceException {
    // Wraps an IllegalStateException naming both sizes, together with a fixed summary and the url.
    // For example, expected 1000 and downloaded 900 give "mismatch between expected size 1000 and
    // downloaded size 900".
    return UrlSourceException(
        IllegalStateException(
            "mismatch between expected size " + metadata.size + " and downloaded size " + totalDownloadedBytes
        ), "Failed SW doDownload mismatch between expected size", url = url
    )
}

/**
 * Returns true only when the context is non-null and every listed permission is granted. The loop
 * stops at the first denial, and passing no permissions returns true for any non-null context.
 */
fun Context?.hasPermissions(
    vararg androidPermissions: AndroidPermission
): Boolean {
    if (this == null) {
        return false
    }
    for (androidPermission in androidPermissions) {
        if (this.let {
                ContextCompat.checkSelfPermission(
                    it,
                    androidPermission.permissionManifestName
                )
            } != PackageManager.PERMISSION_GRANTED
        )
            return false
    }
    return true
}
