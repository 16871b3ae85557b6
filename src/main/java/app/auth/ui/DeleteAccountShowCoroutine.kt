/*
 * After a three-second delay, it shows the web fragment and then asks the activity to schedule a
 * state update.
 */
package app.auth.ui

import androidx.fragment.app.FragmentManager
import com.garmin.android.library.mobileauth.ui.DeleteAccountActivity
import com.garmin.android.library.mobileauth.ui.MobileAuthAbstractWebFrag
import kotlinx.coroutines.delay

class DeleteAccountShowCoroutine(
    private val fragmentManager: FragmentManager,
    private val frag: MobileAuthAbstractWebFrag,
    private val activity: DeleteAccountActivity
) {

    suspend fun run() {
        delay(3000L)
        // commit() only schedules the transaction, so the fragment may not be visible yet when
        // scheduleStateUpdate runs.
        fragmentManager.beginTransaction().show(frag).commit()
        activity.scheduleStateUpdate()
    }
}
