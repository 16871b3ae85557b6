package app.datepicker;

import app.accessibility.RtsLogger;

/**
 * Abstract, with only a static logger, so nothing here needs an instance.
 */
public abstract class DatePickerClickLogs {
   public static final RtsLogger LOG = new RtsLogger("DatePickerClickHelper");
}
