package app.util2;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Holds the shared date formats used throughout the application.
 */
public abstract class DateUtil {

    /**
     * Logger instance for the DateUtil utility class.
     */
    public static final DynamicSettingsLogger logger = new DynamicSettingsLogger("DateUtil", "");

    /**
     * SimpleDateFormat for parsing and formatting dates using ISO format (yyyy-MM-dd).
     */
    public static final java.text.SimpleDateFormat isoDateFormat =
        new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * SimpleDateFormat for formatting dates for display purposes (MMM dd, yyyy).
     */
    public static final SimpleDateFormat displayDateFormat =
        new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());

}
