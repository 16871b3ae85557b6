package com.garmin.android.apps.dive.ui.common.recyclerview

/**
 * Reorder move direction and values
 */
enum class ADAReorderMoveDirection(val value: Int) {
    /**
     * Signed one-step offset: Up is -1, Down is +1.
     */
    Up(-1),
    Down(1);

    companion object
}
