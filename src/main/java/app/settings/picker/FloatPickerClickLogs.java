package app.settings.picker;

import app.accessibility.RtsLogger;

/**
 * Abstract, with only a static logger, so nothing here needs an instance.
 */
public abstract class FloatPickerClickLogs {
   public static final RtsLogger LOG = new RtsLogger("FloatPickerClickHelper");
}
