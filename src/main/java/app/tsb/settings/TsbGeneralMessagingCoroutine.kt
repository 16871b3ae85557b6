/*
 * Opens the transmitter management screen by running TsbGeneralNavigator with action 2 on the main
 * thread.
 */
package app.tsb.settings

import com.garmin.android.apps.dive.ui.tsb.TsbFeatureRoleUtil.TsbFeature
import com.garmin.android.apps.dive.ui.tsb.settings.TsbGeneralActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TsbGeneralMessagingCoroutine(
    val activity: TsbGeneralActivity
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        val tsb = activity.mTsb
        val feature = TsbFeature.Messaging
        val navigator = TsbGeneralNavigator(activity, 2)
        
        // Main.immediate runs the navigator at once when the caller is already on the main thread,
        // instead of posting it for later.
        withContext(Dispatchers.Main.immediate) { navigator() }
    }
}
