package parcelcreators

import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable
import com.garmin.device.discovery.DiscoveredDevice

/**
 * Rebuilds a [DiscoveredDevice] from a parcel, reading the fields in the order that
 * DiscoveredDevice.writeToParcel writes them; a nullable number is preceded by 0 (absent) or 1.
 * [type] is the creator's number that the device class passes (16).
 */
class DiscoveredDeviceCreator(private val type: Int) : Parcelable.Creator<DiscoveredDevice> {
    @Suppress("DEPRECATION")
    override fun createFromParcel(source: Parcel): DiscoveredDevice = DiscoveredDevice(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readParcelable<BluetoothDevice>(BluetoothDevice::class.java.classLoader)!!,
        if (source.readInt() != 0) source.readInt() else null,
        source.readString(),
        if (source.readInt() != 0) source.readLong() else null,
        if (source.readInt() != 0) source.readLong() else null,
        source.readString(),
        if (source.readInt() != 0) source.readInt() else null,
        source.readString(),
        if (source.readInt() != 0) source.readLong() else null
    )

    override fun newArray(size: Int): Array<DiscoveredDevice?> = arrayOfNulls(size)
}
