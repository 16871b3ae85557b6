/*
 * Declares an empty final class with no members or behavior.
 */
package app.devicesetup.onboarding;

public final class DeviceSetupPlaceholder {
}
