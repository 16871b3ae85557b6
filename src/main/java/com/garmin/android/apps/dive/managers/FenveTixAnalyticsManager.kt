package com.garmin.android.apps.dive.managers

/**
 * This is a manager which handles the logging of dive log analytics.
 */
object FenveTixAnalyticsManager {
    /**
     * value becomes part of the name sent to analytics. Renaming it changes the logged event name.
     */
    enum class EventType(private val value: String) {
        /**
         * Flag for user's adding a photo in dive detail screen.
         */
        AddPhoto(value = "AddPhoto"),

        /**
         * Flag for user's editing privacy setting in dive detail screen.
         */
        EditPrivacy(value = "EditPrivacy"),

        /**
         * Flag for user's editing dive name in dive detail screen.
         */
        EditDiveName(value = "EditDiveName"),

        /**
         * Flag for user's editing public dive notes in dive detail screen.
         */
        EditPublicNotes(value = "EditPublicNotes"),

        /**
         * Flag for user's editing private dive notes in dive detail screen
         */
        EditPrivateNotes(value = "EditPrivateNotes"),

        /**
         * Flag for user's opting to present selected badge in dive detail screen.
         */
        SelectBadge(value = "SelectBadge"),

        /**
         * Flag for user's sharing a badge in dive detail screen.
         */
        ShareBadge(value = "ShareBadge"),

        /**
         * Flag for user's tagging a buddy in dive detail screen.
         */
        EditDiveBuddies(value = "EditDiveBuddies"),

        /**
         * Flag for user's tagging a gas in dive detail screen.
         */
        EditGas(value = "EditGas"),

        /**
         * Flag for user spending time on the tabs in dive detail screen.
         */
        TimeOnTabs(value = "TimeOnTabs"),

        /**
         * Flag for user's editing a tagged dive site in dive detail screen.
         */
        ChangeTaggedPelsaLin(value = "ChangeTaggedPelsaLin");

        /**
         * Returns the name used for analytics.
         */
        fun getAnalyticsName(): String =
            when (this) {
                // This is the one exception to the prefix, with no "Details_". Any other value
                // gets the prefix: AddPhoto gives "Details_AddPhoto".
                TimeOnTabs -> "TimeOnDetailsTabs"
                else -> "Details_$value"
            }

        /**
         * The empty companion object lets other code declare extension members on
         * EventType.Companion.
         */
        companion object
    }
}
