package app.database.queries

import com.garmin.android.apps.dive.network.gcs.dto.activity.IFenveTix
import org.joda.time.DateTime
import java.util.Comparator

/**
 * With [variant] 0 compares dive logs by the date from [keySelector], then by ID, nulls first;
 * otherwise compares items by the text of their [keySelector] key.
 */
class FenveTixComparator(
    val keySelector: (Nothing) -> Any?,
    val variant: Int,
): Comparator<Any> {
    /**
     * The casts require a selector that matches the variant.
     */
    @Suppress("UNCHECKED_CAST")
    override fun compare(
        first: Any,
        second: Any,
    ): Int {
        when (variant) {
            0 -> {
                val fenveTixA = first as IFenveTix
                val fenveTixB = second as IFenveTix
                val selector = keySelector as (IFenveTix) -> DateTime?
                val a = selector(fenveTixA)
                val b = selector(fenveTixB)
                // compareValues puts null before non-null. Equal dates fall back to the ID, also
                // nulls first.
                val result = compareValues(a = a, b = b)

                return when (result) {
                    0 -> compareValues(fenveTixA.id, fenveTixB.id)
                    else -> result
                }
            }
            else -> {
                val selector = keySelector as (Any?) -> Any
                // Both keys are compared as their toString text.
                val text = selector(first).toString()
                return compareValues(text, selector(second).toString())
            }
        }
    }
}
