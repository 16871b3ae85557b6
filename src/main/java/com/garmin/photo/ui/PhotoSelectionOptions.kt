package com.garmin.photo.ui

import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import app.ui.avatar.AvatarImageProvider
import com.bumptech.glide.hasPermissions
import com.garmin.photo.util.AndroidPermission

/**
 * Runs [onGranted] when the camera may be used; otherwise asks for the camera permission
 * (request code 1) and runs nothing on this tap.
 */
internal fun Context.onCameraOptionClick(onGranted: () -> Unit) {
    if (hasPermissions(AndroidPermission.Camera)) {
        onGranted()
    } else if (this is Activity) {
        ActivityCompat.requestPermissions(this, arrayOf(AndroidPermission.Camera.permissionManifestName), 1)
    }
}

/** The media picker needs no permission, so [onSelected] runs at once. */
internal fun Context.onGalleryOptionClick(onSelected: () -> Unit) {
    onSelected()
}

/** Shows the avatar sheet as a child of [fragment], which serves as its photo selection delegate. */
internal fun AvatarImageProvider.launchAvatarImagePicker(fragment: Fragment) {
    val sheet = AvatarSelectionSheetFragment()
    sheet.show(fragment.childFragmentManager, sheet.tag)
}
