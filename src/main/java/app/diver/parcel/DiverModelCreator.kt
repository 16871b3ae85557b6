/*
 * Recreates a DiverModel from a Parcel, reading the id, then two nullable nested parcelables, then
 * a card state name and a boolean.
 */
package app.diver.parcel

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig
import com.garmin.android.apps.dive.network.tsb.dto.DiverStatus
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbDiverCard

class DiverModelCreator : Parcelable.Creator<DiverModel> {
    /**
     * Each nested object is preceded by an int flag, and nonzero means present; the final int is
     * read as a boolean, nonzero meaning true.
     */
    override fun createFromParcel(parcel: Parcel): DiverModel = DiverModel(
        parcel.readLong(),
        if (parcel.readInt() != 0) DiverStatus.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) DiverConfig.CREATOR.createFromParcel(parcel) else null,
        TsbDiverCard.State.valueOf(parcel.readString()!!),
        parcel.readInt() != 0
    )

    override fun newArray(size: Int): Array<DiverModel?> = arrayOfNulls(size)
}
