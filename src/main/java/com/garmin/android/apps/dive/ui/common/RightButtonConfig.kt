/*
 * Holds a button's title, a link-style flag and a nullable click listener.
 */
package com.garmin.android.apps.dive.ui.common

import android.view.View

data class RightButtonConfig(
    val title: String,
    val displayAsLinkStyle: Boolean,
    val titleClickListener: View.OnClickListener?,
)
