/*
 * Attaches a click listener to a SingleLabelView, choosing the selection behaviour or the
 * inherited default from the row's link options.
 */
package app.settings.ui

import app.accessibility.RtsLogger
import app.settings10.BasicClickHelper
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import settings.selection.SelectionClickListener
import settings.selection.SelectionLogger

class SingleLabelClickHelper : BasicClickHelper() {
    fun bindClick(
        fragment: SettingsDeviceFragment,
        view: SingleLabelView,
        settingsViewModel: SettingsViewModel,
        viewAttributeMap: Map<String, Any?>
    ) {
        // If linkOptions is missing or not a map, get yields null and toString turns it into
        // "null", so the row falls through to setClickListener; only a linkType whose string form
        // is exactly SELECTION picks the selection listener.
        val linkType = (viewAttributeMap["linkOptions"] as? Map<String, Any?>)?.get("linkType").toString()
        if (linkType == "SELECTION") {
            SelectionLogger.logDebug("setSingleLabelSelectionClickListener: ")
            view.setOnClickListener(
                SelectionClickListener(
                    fragment,
                    settingsViewModel,
                    viewAttributeMap,
                    1,
                )
            )
        } else {
            setClickListener(fragment, view, settingsViewModel, viewAttributeMap)
        }
    }

    companion object {
        val logger = RtsLogger("SingleLabelClickHelper")
    }
}
