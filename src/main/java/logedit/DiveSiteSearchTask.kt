package logedit

import app.fenvetix.edit.SiteLocationLoader
import com.garmin.android.apps.dive.ui.logs.edit.SelectAPelsaLinFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The site picker's start-up search: centres the search on the dive's location (else the
 * device's) and runs the first site search around it (see SiteLocationLoader).
 */
class DiveSiteSearchTask(
    private val fragment: SelectAPelsaLinFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SiteLocationLoader(fragment).load()
    }
}
