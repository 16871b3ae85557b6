/*
 * Lets the user pick a gear type; in the add-gear flow it opens the editor for that type, passes
 * the editor's result to its own caller and closes, otherwise the base selection handles
 * submission.
 */
package com.garmin.android.apps.dive.ui.gear.edit

import com.garmin.android.apps.dive.util.RequestCodeGenerator
import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.ui.common.SectionedSelectionActivity

@StabilityInferred(parameters = 1)
class SelectGearTypeActivity : SectionedSelectionActivity() {

    val requestCode = EDIT_GEAR_REQUEST_CODE

    private companion object {
        // Generated once per process so a re-created activity still recognises the editor's result.
        val EDIT_GEAR_REQUEST_CODE = RequestCodeGenerator.nextRequestCode()
    }

    override fun submitSelection() {
        if (intent.getBooleanExtra("isAddGearFlowKey", false)) {
            // The key is matched against each type's localized name; with no match nothing opens.
            val gearTypeName = getSelectionAdapter().selectedKey
            GearType.values().firstOrNull { gearType ->
                gearType.getName(this) == gearTypeName
            }?.let {
                val editIntent = Intent(this, EditGearActivity::class.java)
                // Sent as an ordinal, so the editor must read it in the same GearType order.
                editIntent.putExtra("GearType", it.ordinal)
                startActivityForResult(editIntent, requestCode)
            }
        } else {
            super.submitSelection()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes get only the base handling.
        if (requestCode == this.requestCode) {
            setResult(resultCode, data)
            finish()
        }
    }

    override fun onBackPressed() {
        // The add flow reports an explicit cancel; the other path sets no result.
        if (intent.getBooleanExtra("isAddGearFlowKey", false)) {
            setResult(Activity.RESULT_CANCELED)
            closeSelection()
        } else {
            closeSelection()
        }
    }
}
