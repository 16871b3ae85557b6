/*
 * Resolves a composition's folder as the phone storage root plus the decimal composition id, so id
 * 42 gives root/42.
 */
package app.export

import android.content.Context
import java.io.File

internal class CompositionDirectoryProvider(
    private val context: Context,
    private val compositionId: Long,
) {
    suspend operator fun invoke(): File {
        return File(DeviceStorage.ensurePhoneStorage(context), compositionId.toString())
    }
}
