package app.dsl.transform;

import app.config.DeviceSettingsConfiguration;
import app.util2.DynamicSettingsLogger;

/**
 * Abstract holder of one shared static logger tagged DSL-DataTransformFactory, and of the lookup of
 * the transform for a settings section.
 */
public abstract class DataTransformFactory {
    public static final DynamicSettingsLogger LOG = new DynamicSettingsLogger("DSL-DataTransformFactory", "");

    /**
     * The transform for the section [key]; a section with no transform of its own passes through
     * unchanged. Only the "device" section reads the configuration.
     */
    public static DataTransform getManager(DeviceSettingsConfiguration configuration, String key) {
        switch (key) {
            case "device":
                return new DeviceSettingsTransform(configuration.isCIQMusicCapable(), configuration.isSolarPanelUtilizationCapable());
            case "goals":
                return new GoalsTransform();
            case "steps":
                return new StepsTransform();
            case "controlsMenuReset":
                return new ControlsMenuResetTransform();
            default:
                return new IdentityDataTransform();
        }
    }
}
