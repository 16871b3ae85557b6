package app.background

import com.garmin.android.apps.dive.type.DiveTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class DiveTagsManager {
    companion object SelectedTagsProvider {
        val instance = DiveTagsManager()
    }

    val scope = CoroutineScope(SupervisorJob())
    val tagCounts = LinkedHashMap<DiveTag, Int>()

    /**
     * Tags with a count of zero or below are left out; at most five are returned.
     */
    fun getTopTags(): List<DiveTag> {
        // Sort by count, then alphabetically
        // Get top 5 tags
        return tagCounts.filter { it.value > 0 }.keys.sortedWith(TagComparator(this, 0)).take(5)
    }

    fun updateTagCounts(addTags: List<DiveTag>, removeTags: List<DiveTag>) {
        // Increment the count if it's a known tag
        addTags.forEach {
            val existingCount = tagCounts[it]
            if (existingCount != null) {
                tagCounts[it] = existingCount + 1
            }
        }

        // Decrement the count if it's a known tag
        removeTags.forEach {
            val existingCount = tagCounts[it]
            if (existingCount != null) {
                // Counts can drop below zero; getTopTags hides such tags.
                tagCounts[it] = existingCount - 1
            }
        }
    }
}
