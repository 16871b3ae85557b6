package app.timepicker

/**
 * A time of day, or a duration below a day, in whole hours, minutes and seconds.
 */
data class PickerTime(val hours: Int, val minutes: Int, val seconds: Int)
