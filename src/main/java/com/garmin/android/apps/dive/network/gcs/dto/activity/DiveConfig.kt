/*
 * Holds a dive configuration of CCR setpoints with their depths and switch modes, conservatism,
 * tissue model, id and timestamp, as a mutable data class. kotlinx.serialization reads and writes
 * its enums by their @SerialName strings, while an Android Parcel carries them by enum constant
 * name. The nested enums convert from FIT SDK types: CCRMode both ways with CcrSetpointSwitchMode,
 * TissueModel from TissueModelType, and Conservatism from a gfLow and gfHigh pair. writeToParcel
 * and CREATOR must stay in step, because the parcel holds fields in constructor order with a
 * presence flag before each nullable value.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.R
import com.garmin.fit.CcrSetpointSwitchMode
import com.garmin.fit.TissueModelType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.flow.NullableEnumSerializer

/**
 * The three enum fields name their serializer explicitly, so their JSON goes through the
 * NullableEnumSerializer subclasses below rather than the plain enum serializers.
 */
@Serializable
data class DiveConfig(
    var ccrHighSetPoint: Float? = defaultHighSetpoint,
    var ccrHighSetPointDepth: Float? = null,
    @Serializable(with = CcrModeSerializer::class)
    var ccrHighSetPointMode: CCRMode? = null,
    var ccrLowSetPoint: Float? = defaultLowSetpoint,
    var ccrLowSetPointDepth: Float? = null,
    @Serializable(with = CcrModeSerializer::class)
    var ccrLowSetPointMode: CCRMode? = null,
    var configId: Long? = null,
    @Serializable(with = ConservatismSerializer::class)
    var conservatism: Conservatism? = null,
    var timestamp: String? = null,
    @Serializable(with = TissueModelSerializer::class)
    var tissueModel: TissueModel? = null
) : Parcelable {
    @Serializable
    enum class CCRMode {
        @SerialName("UNKNOWN") Unknown,
        @SerialName("MANUAL") Manual,
        @SerialName("AUTOMATIC") Automatic
        ;

        /**
         * Each constant maps to a distinct FIT mode, with Unknown mapping to INVALID; fromFitMode
         * depends on that one-to-one pairing to find exactly one match.
         */
        val fitMode: CcrSetpointSwitchMode
            get() = when (this) {
                Manual -> CcrSetpointSwitchMode.MANUAL
                Automatic -> CcrSetpointSwitchMode.AUTOMATIC
                Unknown -> CcrSetpointSwitchMode.INVALID
            }

        companion object {
            fun fromFitMode(mode: CcrSetpointSwitchMode): CCRMode {
                // Scans the constants for the one whose fitMode equals the argument. For example,
                // INVALID gives Unknown, and first throws NoSuchElementException for any FIT value
                // that no constant maps to.
                return values().first { it.fitMode == mode }
            }
        }
    }

    class CcrModeSerializer : NullableEnumSerializer<CCRMode>(CCRMode.serializer())

    @Serializable
    enum class TissueModel {
        @SerialName("UNKNOWN") Unknown,
        @SerialName("ZHL_16C") Zhl16c,
        @SerialName("VVAL_18") VVal18,
        @SerialName("VVAL_79") VVal79,
        @SerialName("XVAL_HE_4B") XValHe4b,
        @SerialName("XVAL_HE_9_023") XValHe9023;

        /**
         * Returns fixed model names rather than localized resources, and Unknown shows as a double
         * dash placeholder.
         */
        val displayableString: String
            get() = when (this) {
                Zhl16c -> "Buhlmann ZHL-16C"
                VVal18 -> "Thalmann VVAL-18"
                VVal79 -> "Thalmann VVAL-79"
                XValHe4b -> "Thalmann XVAL-He-4B"
                XValHe9023 -> "Thalmann XVAL-He-9_023"
                Unknown -> "--"
            }

        companion object {
            fun fromFitModel(model: TissueModelType): TissueModel {
                // Maps the integer from model.a() by position: 0 gives Zhl16c up through 4 giving
                // XValHe9023, and any other number, such as 7, gives Unknown instead of throwing.
                return when (model.a().toInt()) {
                    0 -> Zhl16c
                    1 -> VVal18
                    2 -> VVal79
                    3 -> XValHe4b
                    4 -> XValHe9023
                    else -> Unknown
                }
            }
        }
    }

    /**
     * Wraps the generated TissueModel serializer, so JSON uses names like ZHL_16C.
     */
    class TissueModelSerializer : NullableEnumSerializer<TissueModel>(TissueModel.serializer())

    @Serializable
    enum class Conservatism {
        @SerialName("HIGH") High,
        @SerialName("MEDIUM") Medium,
        @SerialName("LOW") Low,
        @SerialName("CUSTOM") Custom;

        /**
         * Each preset has its own low value, while Custom has none and returns null; fromGfValues
         * compares against these.
         */
        val gfLow: Int?
            get() = when (this) {
                High -> 35
                Medium -> 40
                Low -> 45
                else -> null
            }

        /**
         * These are the preset high values paired with gfLow above; Custom again gives null.
         */
        val gfHigh: Int?
            get() = when (this) {
                High -> 75
                Medium -> 85
                Low -> 95
                else -> null
            }

        /**
         * Resolves a localized label through the given Context. The when has no else branch, so a
         * new constant will not compile until it gets a string resource.
         */
        fun toString(context: Context): String {
            val stringResId = when (this) {
                High -> R.string.ConfigIntcoHigh
                Medium -> R.string.ConfigIntcoMedium
                Low -> R.string.ConfigIntcoLow
                Custom -> R.string.ConfigIntcoCustom
            }
            return context.getString(stringResId)
        }

        companion object {
            fun fromGfValues(gfLow: Int?, gfHigh: Int?): Conservatism? {
                // A null on either side, or both values zero, counts as no known conservatism and
                // gives null.
                return if (gfLow == null || gfHigh == null || (gfLow == 0 && gfHigh == 0)) {
                    null
                } else {
                    // Only the three presets can match, because Custom's values are null and both
                    // arguments are non-null here. For example, (40, 85) gives Medium, while (40,
                    // 90) or (0, 85) match nothing and fall back to Custom.
                    values().firstOrNull {
                        it.gfLow == gfLow && it.gfHigh == gfHigh
                    } ?: Custom
                }
            }
        }
    }

    /**
     * Wraps the generated Conservatism serializer, so JSON uses HIGH, MEDIUM, LOW or CUSTOM.
     */
    class ConservatismSerializer : NullableEnumSerializer<Conservatism>(Conservatism.serializer())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (ccrHighSetPoint == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(ccrHighSetPoint!!)
        }
        if (ccrHighSetPointDepth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(ccrHighSetPointDepth!!)
        }
        if (ccrHighSetPointMode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(ccrHighSetPointMode!!.name)
        }
        if (ccrLowSetPoint == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(ccrLowSetPoint!!)
        }
        if (ccrLowSetPointDepth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(ccrLowSetPointDepth!!)
        }
        if (ccrLowSetPointMode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(ccrLowSetPointMode!!.name)
        }
        if (configId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(configId!!)
        }
        if (conservatism == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(conservatism!!.name)
        }
        // timestamp has no flag because writeString already encodes null, and readString on the
        // reading side returns it as null.
        dest.writeString(timestamp)
        if (tissueModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(tissueModel!!.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiveConfig> = object : Parcelable.Creator<DiveConfig> {
            override fun createFromParcel(parcel: Parcel): DiveConfig {
                return DiveConfig(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readFloat()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readFloat()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // valueOf takes the constant name stored by writeToParcel, and a name that
                        // is not a current constant throws IllegalArgumentException.
                        CCRMode.valueOf(parcel.readString()!!)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readFloat()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readFloat()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        CCRMode.valueOf(parcel.readString()!!)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readLong()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        Conservatism.valueOf(parcel.readString()!!)
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        TissueModel.valueOf(parcel.readString()!!)
                    }
                )
            }

            // Required by Parcelable.Creator for typed arrays, and every entry starts as null.
            override fun newArray(size: Int): Array<DiveConfig?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * The two setpoint constants serve as the constructor defaults, so a DiveConfig built
         * without setpoints is non-null in those two fields.
         */
        const val defaultHighSetpoint = 1.31723f
        const val defaultLowSetpoint = 0.709275f
        const val defaultHighSetpointDepth = 21.336f
        const val defaultLowSetpointDepth = 4.572f
    }
}
