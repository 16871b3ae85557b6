/*
 * Background color and optional relative padding for an alert's root.
 */
package app.alert

import android.graphics.Rect

data class RootConfig(
    val backgroundColor: Int,
    val relativePadding: Rect?)
