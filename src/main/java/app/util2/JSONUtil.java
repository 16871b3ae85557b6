package app.util2;

/**
 * Holds only the shared logger. It is abstract, so it cannot be instantiated directly.
 */
public abstract class JSONUtil {

    /**
     * Logger instance for the JSONUtil utility class.
     */
    public static final DynamicSettingsLogger logger = new DynamicSettingsLogger("JSONUtil", "");

}
