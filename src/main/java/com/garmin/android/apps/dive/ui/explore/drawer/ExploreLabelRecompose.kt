package com.garmin.android.apps.dive.ui.explore.drawer

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.ErrorIconTitleSubtitleView

/**
 * What the dive site gallery shows in place of its grid when its pages failed to load: the
 * generic error title and message.
 */
@Composable
fun ExploreLabelRecompose() {
    Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp)) {
        ErrorIconTitleSubtitleView(
            title = stringResource(R.string.generic_error_title),
            subtitle = stringResource(R.string.generic_error_message),
        )
    }
}
