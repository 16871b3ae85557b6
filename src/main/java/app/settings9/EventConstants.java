/*
 * Holds one shared DiveHelper, built with argument 9 when the class loads.
 */
package app.settings9;

import app.gear.list.DiveHelper;

public abstract class EventConstants {
    public final static DiveHelper DEFAULT_CODE = new DiveHelper(9);
}
