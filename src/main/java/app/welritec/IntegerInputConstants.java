/*
 * Shared statics created once at class load: a default DiveAppHelpers instance and a logger tagged
 * IntegerInputDataHandler.
 */
package app.welritec;

import app.dive.helpers.DiveAppHelpers;

import app.accessibility.RtsLogger;

public abstract class IntegerInputConstants {
   public static final DiveAppHelpers HANDLER_DEFAULTS = new DiveAppHelpers(11);
   public static final RtsLogger LOG = new RtsLogger("IntegerInputDataHandler");
}
