/*
 * Holds one certification card's id, type, name and optional gear item, plus an observable image
 * bitmap that starts empty.
 */
package mivivel

import com.garmin.android.apps.dive.network.gcs.dto.certifications.DiverCertification
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.profile.certifications.card.DiverCertificationType
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.flow.MutableStateFlow

data class DiverMiviVelDataObject (
    val id : Long,
    val certificationType: DiverCertificationType,
    val certificationName: String,
    val gearItem: Gear?
){
    /**
     * Declared in the body rather than the constructor, so it is left out of the data class's
     * equals, hashCode and copy; each copy gets its own flow starting at null.
     */
    val state = MutableStateFlow<ImageBitmap?>(null)

    // The certification details carried in the gear item's fields, if any
    fun getCertification(): DiverCertification? = gearItem
        ?.gearField
        ?.fields as? DiverCertification
}
