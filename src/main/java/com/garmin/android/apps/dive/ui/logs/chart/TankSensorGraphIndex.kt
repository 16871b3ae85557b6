/*
 * Maps ten tank sensor positions to color resources, one for the graph line and one for the label.
 * Both lookups are exhaustive when expressions, so a new constant will not compile until each
 * lookup gains a branch for it.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import com.garmin.android.apps.dive.R

enum class TankSensorGraphIndex {
    Zero,
    One,
    Two,
    Three,
    Four,
    Five,
    Six,
    Seven,
    Eight,
    Nine;

    fun getColorRes(): Int {
        return when (this) {
            Zero -> R.color.tank_sensor_graph_index_zero_089e
            One -> R.color.tank_sensor_graph_index_one
            // Two and Seven share a line color, as do Three and Nine, so these pairs are told
            // apart only by their label colors.
            Two, Seven -> R.color.tank_sensor_graph_index_two_05da
            Three, Nine -> R.color.tank_sensor_graph_index_three_0261
            Four -> R.color.tank_sensor_graph_index_four_0690
            Five -> R.color.tank_sensor_graph_index_five_0937
            Six -> R.color.tank_sensor_graph_index_six_07fe
            Eight -> R.color.tank_sensor_graph_index_eight_0703
        }
    }

    /**
     * Each constant gets its own R.color resource here, with no sharing.
     */
    fun getLabelRes(): Int {
        return when (this) {
            Zero -> R.color.tank_sensor_graph_index_zero
            One -> R.color.tank_sensor_graph_index_one_00d0
            Two -> R.color.tank_sensor_graph_index_two
            Three -> R.color.tank_sensor_graph_index_three
            Four -> R.color.tank_sensor_graph_index_four
            Five -> R.color.tank_sensor_graph_index_five
            Six -> R.color.tank_sensor_graph_index_six
            Seven -> R.color.tank_sensor_graph_index_seven
            Eight -> R.color.tank_sensor_graph_index_eight
            Nine -> R.color.tank_sensor_graph_index_nine
        }
    }
}
