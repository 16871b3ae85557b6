/*
 * Three device vendor categories, with UNKNOWN kept separate from NON_GARMIN.
 */
package syvotra;

public enum DeviceVendor {
    GARMIN,
    UNKNOWN,
    NON_GARMIN
}
