/*
 * Strips characters matched by a fixed regex of character ranges, which the name treats as emoji,
 * from a string.
 */
package com.garmin.android.instantinput

import java.util.regex.Pattern

class ContentFilter {
    private val emojiPattern: Pattern = Pattern.compile("[\\uD83D\\uDE00-\\uD83D\\uDE4F]|"
                                                        + "[\\uD83C\\uDF00-\\uD83D\\uDDFF]|"
                                                        + "[\\uD83D\\uDE80-\\uD83D\\uDEFF]|"
                                                        + "[\\u2600-\\u27BF]|"
                                                        + "[\\uFE00-\\uFE0F]|"
                                                        + "[\\uD83E\\uDD00-\\uD83E\\uDDFF]")

    /**
     * replaceAll with an empty replacement deletes every match and keeps the remaining text in
     * order; an empty source returns an empty string.
     */
    fun filterEmoji(source: String): String {
        return emojiPattern.matcher(source).replaceAll("")
    }
}
