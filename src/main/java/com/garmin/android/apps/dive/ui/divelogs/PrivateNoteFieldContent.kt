/*
 * A fixed composable row slot that renders privacyFooter for the Private level, with the flag set
 * true and the given content.
 */
package com.garmin.android.apps.dive.ui.divelogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

val PrivateNoteFieldContent: @Composable RowScope.(@Composable () -> Unit) -> Unit = { onClick ->
    privacyFooter(
        EditPrivacyFragment.PrivacyTypeKey.Private,
        true,
        onClick
    )
}
