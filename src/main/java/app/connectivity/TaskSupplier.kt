/*
 * Wraps a zero-argument job chosen by an integer type and an id string. Type 0 treats the id as a
 * URL and fetches it with empty headers, a 30-second connect timeout and a 60-second read timeout.
 * Type 1 asks the GdiClient instance for the id's MultiLinkCommunicator capability. Any other type
 * resolves the id through AppStateContainer.
 */
package app.connectivity

import app.device.GdiClient
import app.dispatch3.MultiLinkCommunicator
import app.playlist.PlaylistStateContainer
import app.proxy.AppUtils
import app.state.AppStateContainer
import java.net.URL
import kotlin.jvm.internal.Lambda

class TaskSupplier(private val id: String, private val type: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? =
            if (type == 0) {
                // URL(id) throws MalformedURLException when the id is not a valid URL, and that
                // exception escapes invoke.
                AppUtils.fetchWithHeaders(
                        url = URL(id),
                        headers = emptyMap(),
                        connectTimeoutMillis = 30000,
                        readTimeoutMillis = 60000
                )
            } else if (type == 1) {
                GdiClient.getInstance()
                        .getCapability(id, MultiLinkCommunicator::class.java)
            } else {
                val c = PlaylistStateContainer
                AppStateContainer.resolve(id)
            }
}

/** The same job under the name NetworkConnectivityMonitor uses. */
typealias ReferentialSyncJob = TaskSupplier
