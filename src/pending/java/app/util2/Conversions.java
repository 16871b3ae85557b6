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
}
