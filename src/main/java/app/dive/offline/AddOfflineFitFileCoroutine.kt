/*
 * Runs the dev-menu FIT import by handing the bytes to ParseOfflineFitFileCoroutine inside a child
 * coroutine scope, so run suspends until the parse and save finish.
 */
package app.dive.offline

import com.garmin.android.apps.dive.ui.more.developer.offline.OfflineDiveDevActivity
import kotlinx.coroutines.coroutineScope

class AddOfflineFitFileCoroutine(private val isS1: Boolean, private val activity: OfflineDiveDevActivity, private val fileBytes: ByteArray) {
    suspend fun run() {
        coroutineScope {
            ParseOfflineFitFileCoroutine(this@AddOfflineFitFileCoroutine.isS1, this@AddOfflineFitFileCoroutine.activity, this@AddOfflineFitFileCoroutine.fileBytes).run()
        }
    }
}
