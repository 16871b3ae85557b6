/*
 * Builds intents that open MainActivity on a chosen tab, Home when none is given, optionally
 * carrying an explore site.
 */
package com.garmin.android.apps.dive.ui

import android.content.Context
import android.content.Intent
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.ui.MainActivity.Tab

object MainIntentFactory {
    @JvmStatic
    fun buildIntent(context: Context, tab: Tab?, site: ThinPelsaLin?): Intent {
        val intent = Intent(context, MainActivity::class.java)
        intent.setFlags(335577088)
        // The tab is sent as its ordinal, so the reader must map it back through the same Tab
        // order.
        intent.putExtra("DefaultTabKey", tab?.ordinal ?: Tab.Home.ordinal)
        intent.putExtra("PassedPelsaLinKey", site)
        return intent
    }

    @JvmStatic
    fun buildDefaultIntent(context: Context, tab: Tab? = null): Intent {
        // PassedPelsaLinKey is always null for intents built here.
        return buildIntent(context, tab, null)
    }
}
