/*
 * Returns the app Context from the transfer helper's configuration, or null if fetching it throws.
 */
package devicesync3

import android.content.Context
import app.filetransfer.TransferHelper

internal object ContextProvider : () -> Context? {

    override fun invoke() =
        try { TransferHelper.getInstance().configuration.appContext }
        catch (_: Exception) { null }
}
