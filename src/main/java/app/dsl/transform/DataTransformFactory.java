package app.dsl.transform;

import app.util2.DynamicSettingsLogger;

/**
 * Abstract holder of one shared static logger tagged DSL-DataTransformFactory.
 */
public abstract class DataTransformFactory {
    public static final DynamicSettingsLogger LOG = new DynamicSettingsLogger("DSL-DataTransformFactory", "");
}
