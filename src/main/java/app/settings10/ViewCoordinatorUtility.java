/*
 * Holds only a shared logger tagged with the class's name.
 */
package app.settings10;

import app.accessibility.RtsLogger;

public abstract class ViewCoordinatorUtility {
    public final static RtsLogger LOG = new RtsLogger("ViewCoordinatorUtility");
}
