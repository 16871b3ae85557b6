package app.heightpicker;

import app.accessibility.RtsLogger;

/**
 * The logger of the height picker's data handling (reading its row, sending a new height).
 */
public abstract class HeightPickerConstants {
   public static final RtsLogger LOG = new RtsLogger("HeightPickerDataHandler");
}
