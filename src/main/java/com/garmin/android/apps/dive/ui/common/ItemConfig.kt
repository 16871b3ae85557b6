package com.garmin.android.apps.dive.ui.common

import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.garmin.ui.EditTextData

/**
 * What a TitleSubtitleRow shows: title and subtitle, an error or an edit field, a progress bar,
 * a right button or image, and whether the row is enabled. A null title colour keeps the row's
 * default, which follows the enabled state.
 */
data class ItemConfig(
    var title: String? = null,
    var subtitle: String? = null,
    var titleTextColor: ColorStateList? = null,
    var errorMessage: String? = null,
    var editTextData: EditTextData? = null,
    var isLoading: Boolean = false,
    var rightButtonConfig: RightButtonConfig? = null,
    var rightImageVisible: Boolean = false,
    @DrawableRes var rightImageId: Int? = null,
    @ColorInt var rightImageTint: Int? = null,
    var enabled: Boolean = true,
    var hasError: Boolean = false,
    var isDivider: Boolean = false,
    @DrawableRes var subIcon2: Int? = null,
    @ColorInt var iconColor: Int? = null,
)
