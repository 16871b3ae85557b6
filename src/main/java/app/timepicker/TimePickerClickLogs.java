package app.timepicker;

import app.accessibility.RtsLogger;

/**
 * Abstract, with only a static logger, so nothing here needs an instance.
 */
public abstract class TimePickerClickLogs {
   public static final RtsLogger LOG = new RtsLogger("TimePickerClickHelper");
}
