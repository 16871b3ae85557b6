/*
 * Holds one snapshot of diver models, with the sonar slot limit, timestamps and radar viewpoint,
 * and orders those divers for display. getGroupedLists splits the models by whether
 * TsbSessionMonitor has seen each ANT id and whether FavoriteDivers marks it. groupAndSortDivers
 * then wraps each subset into name-sorted DiverModels groups. getSortedList flattens those groups
 * into one list in a fixed group order. The container is parcelled field by field, and for list
 * diffing it counts as the same item when the timestamps match.
 */
package com.garmin.android.apps.dive.ui.tsb.diverDTO

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.diver.parcel.DiverModelContainerCreator
import app.diver.parcel.DiverNameComparator
import app.diver.parcel.StatusGroups
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.tsb.divers.DiverModels
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView.Viewpoint
import tsb.FavoriteDivers
import tsb.TsbSessionMonitor

data class DiverModelContainer(
    val timestamp: Long,
    val maxSonarSlots: Int?,
    val models: List<DiverModel>,
    val lastStatusUpdate: Long? = null,
    val currentGarminTimeSeconds: Long,
    val viewpoint: Viewpoint
) : Parcelable, IDiffItem {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiverModelContainer> = DiverModelContainerCreator()

        const val defaultMaxSonarSlots = 10
    }

    val availableSonarSlotsForTransmitters: Int
        get() {
            // One slot is held back from the transmitter count. A null limit falls back to 10,
            // giving 9, and a limit of 4 gives 3.
            return (maxSonarSlots ?: defaultMaxSonarSlots) - 1
        }

    // Divers without a transmitter owner stay on their own; divers sharing a transmitter
    // are grouped under the owner's ANT id.
    private fun groupAndSortDivers(
        context: Context,
        divers: List<DiverModel>,
        viewpoint: Viewpoint
    ): List<DiverModels> {
        // A diver goes to the grouped side only when its config exists and names a transmitter
        // owner.
        val (diversWithTransmitter, diversWithoutTransmitter) = divers.partition {
            it.config?.transmitterOwnerAntId != null
        }
        val singleDivers = diversWithoutTransmitter.map { DiverModels(it.antId, listOf(it), currentGarminTimeSeconds, viewpoint) }
        // Divers sharing an owner ANT id become one DiverModels keyed by that id, with members
        // sorted case-insensitively by comparator mode 1. A null key produces no group.
        val groupedDivers = diversWithTransmitter.groupBy { it.config?.transmitterOwnerAntId }.mapNotNull { (id, diverModels) ->
            id?.let { DiverModels(it, diverModels.sortedWith(DiverNameComparator(String.CASE_INSENSITIVE_ORDER, context, 1)), currentGarminTimeSeconds, viewpoint) }
        }

        // union builds a set, so two groups that compare equal are kept only once. The combined
        // groups are then ordered with comparator mode 0.
        return singleDivers.union(groupedDivers).sortedWith(DiverNameComparator(String.CASE_INSENSITIVE_ORDER, context, 0))
    }

    /**
     * Data class equality compares every constructor field, models and viewpoint included.
     */
    override fun areContentsTheSame(item: Any): Boolean = item is DiverModelContainer && item == this
    override fun getChangePayload(oldItem: IDiffItem, newItem: IDiffItem): Any? = null

    fun getGroupedLists(context: Context): StatusGroups {
        val allDivers = models

        val favoriteActiveDivers: List<DiverModel> =
            allDivers.filter {
                // The four filters cover each seen/favorite combination once, so every model falls
                // into exactly one group. Seen units and favorites are read as they are at call
                // time, so two calls can return different groupings.
                TsbSessionMonitor.seenUnits.contains(it.antId) && FavoriteDivers.isFavoriteDiver(it.antId)
            }

        val favoriteActiveDiverModels: List<DiverModels> = groupAndSortDivers(context, favoriteActiveDivers, viewpoint)

        val activeDivers: List<DiverModel> =
            allDivers.filter {
                TsbSessionMonitor.seenUnits.contains(it.antId) && FavoriteDivers.isFavoriteDiver(it.antId).not()
            }

        val activeDiverModels: List<DiverModels> = groupAndSortDivers(context, activeDivers, viewpoint)

        val favoriteUnseenDivers: List<DiverModel> =
            allDivers.filter {
                TsbSessionMonitor.seenUnits.contains(it.antId).not() && FavoriteDivers.isFavoriteDiver(it.antId)
            }

        val favoriteUnseenDiverModels: List<DiverModels> = groupAndSortDivers(context, favoriteUnseenDivers, viewpoint)

        val unseenDivers: List<DiverModel> =
            allDivers.filter {
                TsbSessionMonitor.seenUnits.contains(it.antId).not() && FavoriteDivers.isFavoriteDiver(it.antId).not()
            }

        val unseenDiverModels: List<DiverModels> = groupAndSortDivers(context, unseenDivers, viewpoint)

        return StatusGroups(
            favoriteActiveDiverModels,
            activeDiverModels,
            favoriteUnseenDiverModels,
            unseenDiverModels
        )
    }

    val hasActiveDivers: Boolean
        get() {
            // true if at least one diver is not reported at a depth of 0
            val weSeeSubmergedDiver = models.any(
                predicate = { it.depthValueMeters != 0 }
            )

            return weSeeSubmergedDiver
        }

    fun getSortedList(context: Context): List<DiverModel> {
        val groups = this.getGroupedLists(context)

        // Groups are concatenated in the order nonFavoritedPreDivers, favoritePreDivers,
        // nonFavoritedDivers, then favoriteDivers.
        return groups.nonFavoritedPreDivers.flatMap {
            it.models
        } + groups.favoritePreDivers.flatMap {
            it.models
        } + (groups.nonFavoritedDivers.flatMap {
            it.models
        } + groups.favoriteDivers.flatMap {
            it.models
        })
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match what DiverModelContainerCreator reads back. Each nullable value
     * is preceded by a 0/1 presence flag, and the model count comes before the models.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(timestamp)
        if (maxSonarSlots == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(maxSonarSlots)
        }
        writeInt(models.size)
        for (model in models) {
            model.writeToParcel(this, flags)
        }
        if (lastStatusUpdate == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(lastStatusUpdate)
        }
        writeLong(currentGarminTimeSeconds)
        // The viewpoint is stored only as its name string, so reading must map the name back to a
        // Viewpoint.
        writeString(viewpoint.name)
    }

    override fun isItemTheSameAs(item: Any): Boolean {
        // Identity rests on the timestamp alone. Containers with equal timestamps but different
        // models are treated as the same item whose contents changed.
        val i = item as? DiverModelContainer ?: return false
        return i.timestamp == timestamp
    }
}
