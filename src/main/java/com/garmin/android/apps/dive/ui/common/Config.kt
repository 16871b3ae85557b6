/*
 * Holds the display settings for one configurable row: title, subtitle, error, edit data, right
 * image or button, enabled and loading flags.
 */
package com.garmin.android.apps.dive.ui.common

import android.content.res.ColorStateList
import com.garmin.ui.EditTextData

/**
 * Defaults give an enabled row with no right image; only isLoading and rightButtonConfig can
 * change after construction.
 */
data class Config(
  val title: String? = null,
  val subtitle: String? = null,
  val errorMessage: String? = null,
  val editTextData: EditTextData? = null,
  val enabled: Boolean = true,
  val rightImageVisible: Boolean = false,
  val rightImageId: Int? = null,
  val rightImageTint: Int? = null,
  val titleTextColor: ColorStateList? = null,
  var isLoading: Boolean = false,
  var rightButtonConfig: RightButtonConfig? = null,
)
