package com.garmin.android.apps.dive.ui.common.images.grid

/** The app's image picker contract under the name the review screen uses. */
typealias ImagePickerContract = MultiImagePickerContract
