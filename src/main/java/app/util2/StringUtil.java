package app.util2;

import android.content.Context;

import java.util.List;

/**
 * Holds the shared logger and the lookup of app strings by name. It is abstract, so it cannot be
 * instantiated directly.
 */
public abstract class StringUtil {

    /**
     * Logger instance for the StringUtil utility class.
     */
    public static final DynamicSettingsLogger logger = new DynamicSettingsLogger("StringUtil", "");

    /**
     * The app string named key, formatted with args when there are any; empty for a null key. A
     * name that is no string resource throws Resources.NotFoundException.
     */
    public static String getLocalizedString(Context context, String key, List args) {
        if (key == null) {
            return "";
        }
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return args == null || args.isEmpty() ? context.getString(id) : context.getString(id, args.toArray());
    }
}
