/*
 * Produces a translated string for a given input string and badge part.
 */
package app.background;

import com.garmin.android.apps.dive.managers.BadgeTranslationManager;

public interface BadgeTranslator {
    String translate(String str, BadgeTranslationManager.BadgePart badgePart);
}
