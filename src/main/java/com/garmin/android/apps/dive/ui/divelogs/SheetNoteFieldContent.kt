/*
 * Wraps privacyFooter for the given privacy level into a composable row slot, passing the lambda's
 * argument through as the footer content.
 */
package com.garmin.android.apps.dive.ui.divelogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

fun SheetNoteFieldContent(
        privacyType: EditPrivacyFragment.PrivacyTypeKey
): @Composable RowScope.(@Composable () -> Unit) -> Unit = { onClick ->
    privacyFooter(
            privacyType,
            content = onClick
    )
}
