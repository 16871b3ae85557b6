/*
 * Holds one shared LogConfigurator instance constructed with argument 5.
 */
package reorderable;

import app.logging.LogConfigurator;

public abstract class ReorderableListConstants {
    public static final LogConfigurator CONFIGURATOR = new LogConfigurator(5);
}
