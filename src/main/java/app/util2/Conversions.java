package app.util2;

import java.text.DecimalFormat;

/**
 * DecimalFormat is not thread-safe, so these shared instances need outside synchronization across
 * threads. "#.#" prints 2.0 as "2".
 */
public abstract class Conversions {

    /**
     * Logger instance for the conversions utility class.
     */
    public static final DynamicSettingsLogger logger = new DynamicSettingsLogger("Conversions", "");

    /**
     * Formatter for displaying values with one decimal place.
     */
    public static final DecimalFormat ONE_DECIMAL = new DecimalFormat("#.#");

    /**
     * Formatter for displaying values with two decimal places.
     */
    public static final DecimalFormat TWO_DECIMAL = new DecimalFormat("#.##");

    /**
     * The whole number in a stored setting value ("170" or "170.5" give 170), or -1 when the
     * value is null or no number.
     */
    public static int parseIntOrDefault(String value) {
        if (value == null) {
            return -1;
        }
        String text = value.trim();
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(text);
            } catch (NumberFormatException e2) {
                return -1;
            }
        }
    }

    /**
     * Whether a stored setting value is "true" (in any letter case); null or any other text is
     * false.
     */
    public static boolean parseBooleanOrFalse(String value) {
        return Boolean.parseBoolean(value);
    }

    /**
     * A stored setting value with a whole number loses its fraction ("5.0" gives "5"); any other
     * text is returned as it is, and null stays null.
     */
    public static String normalizeNumericString(String value) {
        if (value == null) {
            return null;
        }
        String text = value.trim();
        try {
            double number = Double.parseDouble(text);
            if (!Double.isInfinite(number) && number == Math.rint(number)) {
                return Long.toString((long) number);
            }
        } catch (NumberFormatException e) {
            // not a number: kept as it is
        }
        return value;
    }
}
