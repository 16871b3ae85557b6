/*
 * Holds one shared DiveHelper instance, built with the argument 6.
 */
package ui.selection;

import app.gear.list.DiveHelper;

public abstract class ViewDefaults {
    public static final DiveHelper defaultSpec = new DiveHelper(6);
}
