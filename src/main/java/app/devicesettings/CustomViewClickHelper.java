/*
 * Holds only a shared logger tagged CustomViewClickHelper.
 */
package app.devicesettings;

import app.accessibility.RtsLogger;

public abstract class CustomViewClickHelper {
    public static final RtsLogger LOG = new RtsLogger("CustomViewClickHelper");
}
