/*
 * Lists the dive tags a user can pick: every DiveTag constant except `$UNKNOWN`, in enum order. It
 * then splits that list by whether DiveTagsManager reports a tag among its top tags.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import app.background.DiveTagsManager
import com.garmin.android.apps.dive.type.DiveTag

object DiveTagUtil {

    private const val frequentTagLimit = 5

    fun validTags(): List<DiveTag> {
        return DiveTag.values().mapNotNull {
            when (it) {
                DiveTag.`$UNKNOWN` -> null
                else -> it
            }
        }
    }

    fun validFrequentTags(): List<DiveTag> {
        val validTags = validTags()
        return validTags.filter {
            // getTopTags() is called again for each tag. The frequent and less frequent lists only
            // split the valid tags cleanly if the manager's answer stays the same between the two
            // calls.
            DiveTagsManager.instance.getTopTags().contains(it)
        }
    }

    fun validLessFrequentTags(): List<DiveTag> {
        val validTags = validTags()
        return validTags.filter {
            !DiveTagsManager.instance.getTopTags().contains(it)
        }
    }
}
