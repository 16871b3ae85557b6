/*
 * Holds three composable row lambdas for detail card bricks; each draws only ChartIcon, so all
 * three render alike.
 */
package com.garmin.android.apps.dive.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object DetailsCardBrickLambdas {
    val firstBrickContent: @Composable RowScope.() -> Unit = {
        ChartIcon()
    }

    val secondBrickContent: @Composable RowScope.() -> Unit = {
        ChartIcon()
    }

    val thirdBrickContent: @Composable RowScope.() -> Unit = {
        ChartIcon()
    }
}
