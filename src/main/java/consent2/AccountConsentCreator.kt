/*
 * Rebuilds account-consent values from a Parcel, with the type chosen by the kind number fixed at
 * construction: 0 gives AccountFeatureState, 1 gives ConsentData, and any other value gives
 * ConsentOptionalData. The same kind also picks the element type of the arrays that newArray
 * makes, so each instance serves exactly one type.
 */
package consent2

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.util.consent.AccountFeatureState
import com.garmin.android.apps.dive.util.consent.AccountFeatureType
import com.garmin.android.apps.dive.util.consent.ConsentData
import com.garmin.android.apps.dive.util.consent.ConsentOptionalData
import com.garmin.android.consent.data.ConsentStatus
import com.garmin.android.consent.data.api.model.ConsentTextDTO

internal class AccountConsentCreator(private val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any {

        return when (kind) {
            // Reads a feature-type name, which must be non-null and match an AccountFeatureType
            // constant or this throws, then an int where any nonzero value means true.
            0 -> AccountFeatureState(
                AccountFeatureType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )

            1 -> ConsentData(
                parcel.readParcelable<ConsentStatus>(ConsentData::class.java.classLoader),
                parcel.readParcelable<ConsentTextDTO>(ConsentData::class.java.classLoader)
            )

            else -> ConsentOptionalData(
                parcel.readParcelable<ConsentStatus>(ConsentOptionalData::class.java.classLoader),
                parcel.readParcelable<ConsentTextDTO>(ConsentOptionalData::class.java.classLoader)
            )
        }
    }

    override fun newArray(size: Int) = when (kind) {
        0 -> arrayOfNulls<AccountFeatureState>(size)
        1 -> arrayOfNulls<ConsentData>(size)
        else -> arrayOfNulls<ConsentOptionalData>(size)
    }
}
