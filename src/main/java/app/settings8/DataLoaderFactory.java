/*
 * Abstract holder for a shared logger tagged DSL-DataLoaderFactory.
 */
package app.settings8;

import app.util2.DynamicSettingsLogger;

public abstract class DataLoaderFactory {

    public static final DynamicSettingsLogger LOG = new DynamicSettingsLogger("DSL-DataLoaderFactory", "");
}
