/*
 * Supports sharing a dive. It builds a chooser for a file exposed through FileProvider, with a
 * broadcast callback sent when the user picks a target app. The same callback intent is later read
 * to get the chosen app's label. A photo-picker result is handled by caching the current share
 * data and opening the crop screen on the first picked image.
 */
package com.garmin.android.apps.dive.ui.logs.details

import app.analytics.switchmap.SharePhotoAnalytics
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity
import com.garmin.android.apps.dive.util.analytics.DiveShareAnalyticsSharingPage as SharingPage
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageVersion
import com.garmin.photo.ui.CropImageActivity
import java.io.File
import app.dive.util3.AppLogger
import app.dive.util3.DeepCopyCache

object DiveShareHelper {
    /**
     * The package name prefix makes the action unique to this app. It is the action of the
     * chooser's callback broadcast.
     */
    val ACTION_SHARE_DIVE = "${DiveApp.appContext.packageName}.action.share_dive"

    /**
     * Reads EXTRA_CHOSEN_COMPONENT from the callback intent and looks up that package's label. It
     * returns "Unknown" when the intent or component is missing or the lookup throws, and logs
     * which case occurred.
     */
    fun getChosenAppName(context: Context, itemName: String, intent: Intent?): String {
        var appName: String? = null
        val component = intent?.let { IntentCompat.getParcelableExtra(it, Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java) }
        if (component != null) {
            try {
                appName = context.packageManager.getApplicationLabel(context.packageManager.getApplicationInfo(component.packageName, PackageManager.GET_META_DATA)).toString()
                AppLogger.info("ExportDiveHelper", "Shared $itemName to $appName")
            } catch (e: Exception) {
                AppLogger.warn("ExportDiveHelper", "Shared $itemName, unable to get component name.", null)
            }
        } else {
            AppLogger.warn("ExportDiveHelper", "Shared $itemName, unable to get component.", null)
        }
        return appName ?: "Unknown"
    }

    fun createShareIntent(context: Context, file: File): Intent {
        val contentUri = FileProvider.getUriForFile(context, DiveApp.fileProviderAuthority, file)
        val sendIntent = ShareCompat.IntentBuilder(context)
            .setStream(contentUri)
            .setType("application/octet-stream")
            .intent
        // The receiving app can read the content URI only because of this grant.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val shareIntent: Intent
        // From API 31 a PendingIntent must state its mutability. It is mutable so the chooser can
        // add the chosen component to the callback.
        val flags = if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else 134217728
        // Request code 0 with update-current reuses one PendingIntent across shares. setPackage
        // keeps the broadcast inside this app.
        val callback = PendingIntent.getBroadcast(context, 0, Intent(ACTION_SHARE_DIVE).setPackage(context.packageName), flags).intentSender
        shareIntent = Intent.createChooser(sendIntent, null, callback)
        return shareIntent
    }

    fun handlePhotoPickerResult(result: ActivityResult, shareDiveDataProvider: () -> DiveShareStatsViewModel.ShareFenveTixData, activity: FragmentActivity) {
        // On any result code other than -1, a cancel event is tracked only when the dive type is
        // known, and nothing else happens.
        if (result.resultCode != -1) {
            shareDiveDataProvider().diveDetail?.diveType?.let {
                SharePhotoAnalytics.trackSharePhotoCancel(it, SharingPage.SelectPhoto)
                return
            }
            return
        }
        // Only the first picked image is used. A new local path is preferred over the existing
        // image's Large URL, and the method returns quietly if neither exists.
        val pickedImages = result.data?.let { IntentCompat.getParcelableArrayListExtra(it, "PickedImagesKey", MultiImagePickerActivity.PickedImage::class.java) }
        val imageUri = pickedImages?.firstOrNull()?.let { newImage ->
            newImage.newImagePath ?: newImage.existingImage?.getImage(ImageVersion.Large)?.url?.let(Uri::parse)
        } ?: return
        val shareDiveData = shareDiveDataProvider()
        // The share data is stored under this fixed key before the crop screen starts, because it
        // is not passed in the intent.
        DeepCopyCache.put(shareDiveData, "DiveShareCropActivity_shareDiveData")
        val configuration = CropImageActivity.Configuration(
            actionTextId = R.string.dive_share_helper_title_res,
            actionImageId = null,
            homeIcon = R.drawable.dive_share_helper_overlay_res,
        )
        val cropIntent = Intent(activity, DiveShareCropActivity::class.java)
        CropImageActivity.putImageExtras(cropIntent, imageUri, configuration)
        activity.startActivity(cropIntent)
    }
}
