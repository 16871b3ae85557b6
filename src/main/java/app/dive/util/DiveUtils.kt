package app.dive.util

import android.content.Context
import android.location.Location
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.util.consent.ConsentOptionalData
import com.google.android.gms.maps.model.LatLng

/** Shared helpers of the app. */
object DiveUtils {

    /** The distance between two positions, in meters. */
    @JvmStatic
    fun distanceBetween(from: LatLng, to: LatLng): Float {
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return result[0]
    }

    /**
     * The compass bearing from [from] to [to] at the start of the path, in degrees clockwise from
     * north, 0 up to 360 (a point due east gives 90).
     */
    @JvmStatic
    fun bearingBetween(from: LatLng, to: LatLng): Float {
        val result = FloatArray(2)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return (result[1] + 360f) % 360f
    }

    /** Two list models are equal when equals says so; either may be null. */
    @JvmStatic
    fun areModelsEqual(model: Any?, other: Any?): Boolean = model == other

    /** Checks the model that a diff callback compares with: it may not be null. */
    @JvmStatic
    fun validateRecyclerModel(model: Any?) {
        if (model == null) throw NullPointerException("model must not be null")
    }

    /**
     * The label of the button that opens [consent]'s document: the text of its first link, else the
     * consent's display name, else its headline. With a single consent in [consents] the generic
     * details label is used.
     */
    @JvmStatic
    fun getConsentText(consent: ConsentOptionalData, consents: Map<*, ConsentOptionalData>, context: Context): String {
        val content = consent.content
        if (consents.size == 1 || content == null) return context.getString(R.string.consent_details)
        return content.consentLinks?.firstOrNull()?.text ?: content.displayName ?: content.headline
            ?: context.getString(R.string.consent_details)
    }
}
