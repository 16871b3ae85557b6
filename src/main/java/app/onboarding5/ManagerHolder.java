/*
 * Creates one WifiOnboardingManager eagerly at class load and shares it as a static constant.
 */
package app.onboarding5;

public abstract class ManagerHolder {
    public static final WifiOnboardingManager instance = new WifiOnboardingManager();
}
