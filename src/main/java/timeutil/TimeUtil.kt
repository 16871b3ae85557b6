package timeutil

import org.joda.time.LocalTime

/** The time as whole seconds since midnight: 22:30 gives 81000, 06:45 gives 24300. */
fun LocalTime.toSecondsOfDay(): Int = millisOfDay / 1000
