/*
 * Holds one shared RtsLogger named "SwitchClick", created when the class first loads.
 */
package app.settings9;

import app.accessibility.RtsLogger;

public abstract class SwitchEvents {
    public final static RtsLogger SWITCH_CLICK = new RtsLogger("SwitchClick");
}
