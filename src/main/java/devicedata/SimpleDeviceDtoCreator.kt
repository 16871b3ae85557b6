/*
 * Builds each SimpleDeviceDto by handing the parcel to its Parcel constructor, and allocates
 * arrays of nulls of that type.
 */
package devicedata

import android.os.Parcel
import android.os.Parcelable
import com.garmin.device.sharing.management.dtos.SimpleDeviceDto

class SimpleDeviceDtoCreator : Parcelable.Creator<SimpleDeviceDto> {
    override fun createFromParcel(parcel: Parcel): SimpleDeviceDto {
        return SimpleDeviceDto(parcel)
    }

    override fun newArray(size: Int): Array<SimpleDeviceDto?> = arrayOfNulls(size)
}
