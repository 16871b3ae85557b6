/*
 * Display strings for one tooltip row, plus an optional legend color resource and color
 * description.
 */
package com.garmin.android.apps.dive.ui.logs.chart

data class TooltipItemModel(
    val value: String,
    val unit: String?,
    val subtitle: String?,
    val legendColorRes: Int?,
    val overrideColorDescription: String?,
) {
    /**
     * Produces the same format that the generated data-class toString would give.
     */
    override fun toString(): String =
        "TooltipItemModel(" +
                "value=$value, " +
                "unit=$unit, " +
                "subtitle=$subtitle, " +
                "legendColorRes=$legendColorRes, " +
                "overrideColorDescription=$overrideColorDescription" +
                ")"
}
