package certs

import android.content.Context
import android.content.Intent
import com.garmin.android.apps.dive.ui.logs.details.SelectCertsActivity

/**
 * Intents of the certification picker.
 */
object CertSelectionIntents {
    /**
     * Opens [SelectCertsActivity] with the gear ids of [preChecked] already selected; the picker
     * reads them under "GearIdsKey".
     */
    @JvmStatic
    fun create(context: Context, preChecked: List<Long>): Intent =
        Intent(context, SelectCertsActivity::class.java).putExtra("GearIdsKey", preChecked.toLongArray())
}
