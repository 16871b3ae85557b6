/*
 * Draws the clear-value icon for the password entry field: a 20 dp close-circle glyph tinted from
 * the app theme, with a localized content description that accessibility services can announce.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import app.icons.CloseCircle
import theme.AppThemeHolder

object PasswordEntryIconContent {
    @Composable
    operator fun invoke() {
        val clearContentDescription = stringResource(
            id = R.string.password_entry_dialog_value_clear,
        )
        // Padding is applied before size, so the 2 dp end padding adds to the 20 dp icon, and the
        // icon takes 22 dp of width.
        Icon(
            imageVector = CloseCircle,
            contentDescription = clearContentDescription,
            modifier = Modifier
                .padding(end = 2.dp)
                .size(20.dp),
            tint = AppThemeHolder.getColors().iconColor,
        )
    }
}
