/*
 * Holds the look and behavior options for the settings screen, each with a default so callers set
 * only what they change.
 */
package app.settings3

import android.content.pm.ActivityInfo
import android.graphics.Typeface
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import app.config.DeviceSettingsConfiguration
import app.config.NetworkConfiguration

/**
 * DynamicSettingsInitializer builds its own network tunnel only when both networkConfiguration and
 * deviceSettingsConfiguration are non-null; if either is null, it reuses the app tunnel passed to
 * start.
 */
data class SettingsConfiguration(
    @LayoutRes val loadingViewResourceId: Int = 0,
    @IdRes val backButtonResourceId: Int? = null,
    @IdRes val cancelButtonResourceId: Int = R.id.actionbar_btn_nav_cancel,
    @IdRes val confirmButtonResourceId: Int? = R.id.actionbar_btn_nav_confirm,
    val confirmButtonTitle: String = "",
    val isActionBarDividerLineRequired: Boolean = true,
    val isShowSaveSuccessToastEnabled: Boolean = true,
    val isShowSaveConfirmBeforeDiscardEnabled: Boolean = true,
    val regularTypeface: Typeface? = null,
    val semiBoldTypeface: Typeface? = null,
    val requestedOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
    val networkConfiguration: NetworkConfiguration? = null,
    val deviceSettingsConfiguration: DeviceSettingsConfiguration? = null,
    // The toolbar's up indicators: null or 0 keeps the theme's own.
    @DrawableRes val backIndicator: Int? = null,
    @DrawableRes val closeIndicator: Int = 0,
)
