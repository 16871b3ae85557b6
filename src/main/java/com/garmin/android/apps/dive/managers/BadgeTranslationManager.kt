package com.garmin.android.apps.dive.managers

/**
 * This is a manager which handles all the translation needed in badges.
 */
object BadgeTranslationManager {
 /**
  * Different parts of the badge that need to be translated.
  */
 enum class BadgePart {
  /**
   * The title of the badge.
   */
  Title,

  /**
   * The description of the badge.
   */
  Description;

  /**
   * Returns the translation key based on the badge part type.
   */
  val translationKey: String
   get() = "badge_" + when (this) {
    // Title gives "badge_title" and Description gives "badge_description".
    Title -> "title"
    Description -> "description"
   }
 }
}
