package tsb

import app.tsb.TsbNavigator
import com.garmin.android.apps.dive.ui.tsb.TsbMainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Run by TsbMainActivity.signOut off the main thread: whether a stored buoy is used without an
 * account, in which case leaving the buoy screens ends the session and signs out.
 */
class TsbSignOutCheck(private val activity: TsbMainActivity) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = TsbNavigator.hasTsbWithoutAccount()
}
