package app.timeofday;

import app.accessibility.RtsLogger;

/**
 * Abstract, with only a static logger, so nothing here needs an instance.
 */
public abstract class TimeOfDayClickLogs {
   public static final RtsLogger LOG = new RtsLogger("TODPickerClickHelper");
}
