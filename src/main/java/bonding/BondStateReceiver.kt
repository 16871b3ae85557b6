package bonding

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import callbacks.PairingMilestoneListener

/**
 * Receives BOND_STATE_CHANGED broadcasts. A pairing operation sets [listener] and is told of the
 * bond as pairing milestones: bonding is AUTHENTICATING (1), a bond that falls back to none is
 * AUTHENTICATION_FAILURE (2), a finished bond is AUTHENTICATED (3). A [Listener] given to the
 * constructor gets each change as it comes. The owner keeps [registered] in step with its
 * register and unregister calls.
 */
class BondStateReceiver(private val changeListener: Listener? = null) : BroadcastReceiver() {

    fun interface Listener {
        fun onBondStateChanged(device: BluetoothDevice?, previousState: Int, newState: Int)
    }

    @JvmField
    var listener: PairingMilestoneListener? = null

    @JvmField
    var registered: Boolean = false

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != BluetoothDevice.ACTION_BOND_STATE_CHANGED) {
            return
        }
        @Suppress("DEPRECATION")
        val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
        val newState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
        val previousState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR)
        changeListener?.onBondStateChanged(device, previousState, newState)

        val milestones = listener ?: return
        when (newState) {
            BluetoothDevice.BOND_BONDING -> milestones.onPairingEvent(1)
            BluetoothDevice.BOND_BONDED -> milestones.onPairingEvent(3)
            BluetoothDevice.BOND_NONE -> if (previousState == BluetoothDevice.BOND_BONDING) {
                milestones.onPairingEvent(2)
            }
        }
    }
}
