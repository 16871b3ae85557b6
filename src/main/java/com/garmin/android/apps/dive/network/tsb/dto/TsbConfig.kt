package com.garmin.android.apps.dive.network.tsb.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON uses the kotlinx serializer, while parceling is written by hand. writeToParcel and
 * createFromParcel must keep the same field order: timestamp, buoy flag, optional buoy, diver
 * count, then the divers.
 */
@Serializable
data class TsbConfig(
    @SerialName("timestamp") val timestamp: Long,
    @SerialName("top_side_buoy_cfg") val buoyConfig: BuoyConfig? = null,
    @SerialName("diver_cfg") val diverConfigs: List<DiverConfig>,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(timestamp)
        // A nullable buoy needs a presence flag: 0 means absent and 1 means the buoy's fields
        // follow. The reader treats only 0 as absent.
        if (buoyConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            buoyConfig.writeToParcel(dest, flags)
        }
        // The count prefix tells the reader how many DiverConfig entries to read. For example, two
        // divers are written as 2 followed by each diver's fields.
        dest.writeInt(diverConfigs.size)
        diverConfigs.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TsbConfig> {
            override fun createFromParcel(parcel: Parcel): TsbConfig {
                val time = parcel.readLong()
                // Reads must stay in the same order as writeToParcel, or every later field is
                // misread.
                val buoy = if (parcel.readInt() == 0) null else BuoyConfig.CREATOR.createFromParcel(parcel)
                val listCount = parcel.readInt()
                val divers = List(listCount) {
                    DiverConfig.CREATOR.createFromParcel(parcel)
                }
                return TsbConfig(time, buoy, divers)
            }

            override fun newArray(size: Int): Array<TsbConfig?> = arrayOfNulls(size)
        }

        /**
         * Creates a list of [DiverConfig] in which the diver with the given id
         * is marked as potentially deleted.
         *
         * @param antId The ANT id of the diver to mark.
         * @param currentConfig The current configuration holding the list of divers.
         * @return The updated list of divers, or an empty list if no diver has the given id.
         */
        fun createDeleteRequest(antId: Long, currentConfig: TsbConfig): List<DiverConfig> =
            currentConfig.diverConfigs
                .find { it.antId == antId }
                ?.copy(needsDeletion = true)
                ?.let { updatedConfig ->
                    updateDiverEntries(updatedConfig, currentConfig)
                }
                .orEmpty()

        /**
         * Replaces the entry with the same ANT id by the given [DiverConfig],
         * or appends it if no such entry exists.
         * @param diver The modified [DiverConfig].
         * @param currentConfig The configuration with the current list of divers.
         */
        private fun updateDiverEntries(
            diver: DiverConfig,
            currentConfig: TsbConfig
        ): List<DiverConfig> {
            val updatedConfig = diver.copy()
            val updatedDiverList = currentConfig.diverConfigs.toMutableList()
            // Every entry with a matching antId is replaced, including duplicates. All other
            // entries keep their position.
            updatedDiverList.replaceAll { diverConfig ->
                if (diverConfig.antId != updatedConfig.antId) {
                    diverConfig
                } else {
                    updatedConfig
                }
            }
            // The entry is appended only if nothing matched. From createDeleteRequest the diver
            // was found in this list, so a match always exists there and nothing is appended.
            if (updatedDiverList.none { diverConfig ->
                    diverConfig.antId == updatedConfig.antId
                }) {
                updatedDiverList.add(updatedConfig)
            }
            return updatedDiverList
        }
    }
}
