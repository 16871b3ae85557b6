/*
 * Holds one shared RtsLogger tagged for the menu coordinator.
 */
package app.menu;

import app.accessibility.RtsLogger;

public abstract class MenuUtils {

    public static final RtsLogger logger = new RtsLogger("MenuCoordinatorUtility");
}
