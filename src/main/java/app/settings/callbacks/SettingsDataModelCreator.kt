/*
 * Parcelable creator that rebuilds a SettingsDataModel through its Parcel constructor and
 * allocates arrays of nullable models during unparceling.
 */
package app.settings.callbacks

import android.os.Parcel
import android.os.Parcelable
import com.garmin.androiddynamicsettings.app.datalayer.SettingsDataModel

class SettingsDataModelCreator : Parcelable.Creator<SettingsDataModel> {
    override fun createFromParcel(parcel: Parcel): SettingsDataModel {
        return SettingsDataModel(parcel)
    }

    override fun newArray(size: Int): Array<SettingsDataModel?> {
        return arrayOfNulls(size)
    }
}
