/*
 * Draws a vector icon tinted with the brand color. A null content description marks it as
 * decorative, so accessibility services skip it.
 */
package com.garmin.android.apps.dive.ui.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import com.garmin.android.apps.dive.R

@Composable
fun ExpandableRowIconComposable(icon: ImageVector) {
    val tint = colorResource(id = R.color.brand)
    Image(imageVector = icon, contentDescription = null, colorFilter = ColorFilter.tint(tint))
}
