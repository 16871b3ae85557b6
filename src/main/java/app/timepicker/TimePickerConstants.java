package app.timepicker;

import app.accessibility.RtsLogger;

/**
 * The logger of the time picker's data handling (sending a new time).
 */
public abstract class TimePickerConstants {
   public static final RtsLogger LOG = new RtsLogger("TimePickerDataHandler");
}
