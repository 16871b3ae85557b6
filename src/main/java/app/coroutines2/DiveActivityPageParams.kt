/*
 * Key for paged dive-activity loading, with value equality on page and filter, so two keys for the
 * same page and filter are equal.
 */
package app.coroutines2

import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilter

class DiveActivityPageParams(val page: Int, val filter: DiveFilter) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiveActivityPageParams) return false

        if (page != other.page) return false
        if (filter != other.filter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = page.hashCode()
        // For page 2 the result is 62 plus the filter's hash code. Equal keys hash alike only as
        // long as DiveFilter's equals and hashCode agree.
        result = 31 * result + filter.hashCode()
        return result
    }

    override fun toString(): String {
        return "DiveActivityPageParams(page=$page, filter=$filter)"
    }
}
