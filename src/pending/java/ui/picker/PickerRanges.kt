/*
 * Pairs the frame ranges for a picker's whole and tenths components.
 */
package ui.picker

import ranges.FrameRange

internal data class PickerRanges(
    val wholeComponentRange: FrameRange,
    val tenthsComponentRange: FrameRange
)
