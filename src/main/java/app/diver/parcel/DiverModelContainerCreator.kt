/*
 * Rebuilds a DiverModelContainer from a Parcel by reading its fields in one fixed order: id,
 * optional pre-diver id, diver list, optional long, long, then viewpoint name.
 */
package app.diver.parcel

import android.os.Parcel
import android.os.Parcelable
import app.remoteconfig.ConstantMappers
import kotlinx.parcelize.parcelableCreator
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModelContainer
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView

class DiverModelContainerCreator : Parcelable.Creator<DiverModelContainer> {
    override fun createFromParcel(parcel: Parcel): DiverModelContainer {
        val diverId = parcel.readLong()
        var preDiverId: Int? = null
        // A nonzero int marks that a value follows; zero means null and nothing more is read for
        // that field.
        if (parcel.readInt() != 0) {
            preDiverId = parcel.readInt()
        }
        val size = parcel.readInt()
        val destination = ArrayList<DiverModel>(size)
        var i = 0
        // The loop ends only when the index returned by readItemFromParcel equals size exactly.
        while (i != size) {
            i = ConstantMappers.readItemFromParcel(parcelableCreator<DiverModel>(), parcel, destination, i, 1)
        }
        return DiverModelContainer(
            diverId, preDiverId, destination,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readLong(), TsbRadarContainerView.Viewpoint.valueOf(parcel.readString()!!)
        )
    }

    override fun newArray(size: Int) = arrayOfNulls<DiverModelContainer>(size)
}
