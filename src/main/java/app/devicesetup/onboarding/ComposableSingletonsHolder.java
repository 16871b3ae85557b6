/*
 * Declares an empty final class that has no fields or methods.
 */
package app.devicesetup.onboarding;

public final class ComposableSingletonsHolder {
}
