package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import theme.GdsTheme

/** Content of the search bar's icon button, read by the Java composables. */
object SearchBarIconButtonContent {
    /** The 16 dp search glyph in the theme's icon colour. */
    @JvmField
    val iconButtonContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = stringResource(R.string.a11y_search),
            modifier = Modifier.size(16.dp),
            tint = GdsTheme.colors.iconTint,
        )
    }
}
