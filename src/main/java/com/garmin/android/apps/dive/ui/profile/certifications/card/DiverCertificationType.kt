/*
 * Lists the five diver certification categories, each read and written in JSON by an uppercase
 * serial name, and gives each a theme color and an icon for Compose cards. Parcels carry the
 * Kotlin constant name instead, which the creator turns back into the constant.
 */
package com.garmin.android.apps.dive.ui.profile.certifications.card

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.garmin.android.apps.dive.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import theme2.getColors

@Serializable
enum class DiverCertificationType : Parcelable {
    /**
     * The serial name, such as RECREATIONAL, differs from the constant name Recreational that
     * parceling uses, so JSON and parcels store different strings.
     */
    @SerialName("RECREATIONAL")
    Recreational,
    @SerialName("APNEA")
    Apnea,
    @SerialName("TECHNICAL")
    Technical,
    @SerialName("PROFESSIONAL")
    Professional,
    @SerialName("OTHER")
    Other;

    @Composable
    fun backgroundColor(): Color = when(this) {
        Recreational -> getColors().recreational
        Apnea -> getColors().apnea
        Technical -> getColors().technical
        Professional -> getColors().professional
        Other -> getColors().other
    }

    @Composable
    fun iconImage(): Painter = when(this) {
        Recreational -> painterResource(R.drawable.ic_certification_scrubber)
        Apnea -> painterResource(R.drawable.ic_tank)
        Technical -> painterResource(R.drawable.ic_otc)
        Professional -> painterResource(R.drawable.ic_profile)
        // Other shares the Recreational icon.
        Other -> painterResource(R.drawable.ic_certification_scrubber)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiverCertificationType> = object : Parcelable.Creator<DiverCertificationType> {
            // The string must equal a constant name as written by writeToParcel; a null string
            // throws at !!, and an unknown name makes valueOf throw IllegalArgumentException.
            override fun createFromParcel(source: Parcel): DiverCertificationType = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<DiverCertificationType?> = arrayOfNulls(size)
        }
    }
}
