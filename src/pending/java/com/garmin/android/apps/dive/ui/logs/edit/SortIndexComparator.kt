/*
 * Orders enum constants by the sort index each reports for a context.
 */
package com.garmin.android.apps.dive.ui.logs.edit

import android.content.Context
import app.base.dive.data.model.settings.sorting.SortIndexed

internal class SortIndexComparator(private val context: Context) : Comparator<Enum<*>> {
    override fun compare(first: Enum<*>, second: Enum<*>): Int {
        val firstSortOrder = (first as? SortIndexed)?.getSortIndex(context)
        val secondSortOrder = (second as? SortIndexed)?.getSortIndex(context)
        // Non-SortIndexed enums give null, which compareValues sorts first; two nulls tie.
        return compareValues(firstSortOrder, secondSortOrder)
    }

}
