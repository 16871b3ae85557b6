package app.here

import android.content.Context
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.here.AutosuggestResult

/**
 * Name of a suggestion whose address yields none: the suggestion's own title, or "Unknown" when
 * the title is blank.
 */
fun AutosuggestResult.getMetaDataFallback(context: Context): String =
    title.ifBlank { context.getString(R.string.common_unknown) }
