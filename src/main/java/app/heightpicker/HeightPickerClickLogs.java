package app.heightpicker;

import app.accessibility.RtsLogger;

/**
 * Abstract, with only a static logger, so nothing here needs an instance.
 */
public abstract class HeightPickerClickLogs {
   public static final RtsLogger LOG = new RtsLogger("HeightPickerClickHelper");
}
