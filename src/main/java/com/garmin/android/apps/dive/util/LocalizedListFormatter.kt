package com.garmin.android.apps.dive.util

import android.content.Context
import android.icu.text.ListFormatter

/**
 * Joins display names the way the user's locale writes a list ("A, B and C").
 */
object LocalizedListFormatter {

    /**
     * Null for an empty list.
     */
    fun format(context: Context, items: List<String>): String? =
        if (items.isEmpty()) null else ListFormatter.getInstance(context.resources.configuration.locales[0]).format(items)
}
