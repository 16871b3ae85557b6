/*
 * Parcelable.Creator that rebuilds a SettingsDataModel by handing the parcel to its Parcel
 * constructor, and supplies null-filled arrays of the requested size for newArray.
 */
package app.settings.fetch

import android.os.Parcel
import android.os.Parcelable
import com.garmin.realtimesettings.app.datalayer.SettingsDataModel

/**
 * Creates [SettingsDataModel] instances from a [Parcel].
 */
class SettingsDataModelCreator : Parcelable.Creator<SettingsDataModel> {
    override fun createFromParcel(parcel: Parcel): SettingsDataModel {
        return SettingsDataModel(parcel)
    }

    override fun newArray(size: Int): Array<SettingsDataModel?> {
        return arrayOfNulls(size)
    }
}
