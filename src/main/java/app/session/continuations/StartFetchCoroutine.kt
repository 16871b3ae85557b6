/*
 * Runs fetchUpdateCoroutine in a fresh coroutineScope, which returns only after any download
 * launched in it finishes.
 */
package app.session.continuations

import android.content.Context
import com.garmin.android.apps.dive.network.omt.dto.Update
import kotlinx.coroutines.coroutineScope
import java.io.File

suspend fun startFetchCoroutine(entry: PartEntry, version: Double, update: Update, context: Context): File? =
    coroutineScope { fetchUpdateCoroutine(this, version, entry, update, context) }
