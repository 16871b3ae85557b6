package com.garmin.android.apps.dive.ui.common

/**
 * Data class which holds top and bottom rows of stats for details cards
 */
data class DetailCardStatContainer(
    val topLeft: DetailsCardStat,
    val topMiddle: DetailsCardStat,
    val topRight: DetailsCardStat,
    val bottomLeft: DetailsCardStat?,
    val bottomMiddle: DetailsCardStat?,
    val bottomRight: DetailsCardStat?
)
