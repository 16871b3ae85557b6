/*
 * A lazy-list row that shows the select-certifications title and calls selectCerts when tapped,
 * followed by a 16 dp gap before the next item.
 */
package com.garmin.android.apps.dive.ui.logs.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.TitleWithTrailingImageRowView

@Composable
fun LazyItemScope.SelectCertsItem(selectCerts: () -> Unit) {
    TitleWithTrailingImageRowView(
        modifier = Modifier.clickable(onClick = { selectCerts() }),
        title = stringResource(R.string.menu_title_select_certs)
    )
    Spacer(modifier = Modifier.height(16.dp))
}
