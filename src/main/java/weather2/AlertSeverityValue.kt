package weather2

import com.garmin.net.weather.model.AlertSeverity

/**
 * The FIT severity value of an alert's severity code. The codes count AlertSeverity's constants
 * from 1 (1 = UNKNOWN ... 5 = STATEMENT, as AlertDto prints them), and the FIT value is the
 * constant's ordinal; a code outside 1..5 throws, as an unknown alert type does.
 */
fun severityValue(severity: Int): Int = AlertSeverity.entries[severity - 1].ordinal
