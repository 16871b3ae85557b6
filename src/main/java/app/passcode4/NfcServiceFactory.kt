/*
 * Supplies the multilink shim handler: each createShim call builds a new NfcServiceWrapper from
 * the given context and communicator.
 */
package app.passcode4

import android.content.Context
import app.dispatch3.MultiLinkCommunicator
import device.multilink.ShimFactory
import device.multilink.ShimHandler

class NfcServiceFactory : ShimFactory {
    override fun createShim(context: Context, communicator: MultiLinkCommunicator): ShimHandler {
        return NfcServiceWrapper(context, communicator)
    }
}
