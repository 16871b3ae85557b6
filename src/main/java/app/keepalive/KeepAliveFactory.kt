/*
 * Creates a KeepAliveSession for each shim request, passing it the communicator and the keep-alive
 * seconds given at construction.
 */
package app.keepalive

import android.content.Context
import app.dispatch3.MultiLinkCommunicator
import device.multilink.ShimFactory
import device.multilink.ShimHandler

class KeepAliveFactory(private val seconds: Int) : ShimFactory {

    override fun createShim(context: Context, communicator: MultiLinkCommunicator): ShimHandler {
        return KeepAliveSession(communicator, seconds)
    }

}
