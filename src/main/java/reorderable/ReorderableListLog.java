/*
 * Holds one shared RtsLogger named "ReorderableListActionHelper".
 */
package reorderable;

import app.accessibility.RtsLogger;

public abstract class ReorderableListLog {
    public static final RtsLogger LOGGER = new RtsLogger("ReorderableListActionHelper");
}
