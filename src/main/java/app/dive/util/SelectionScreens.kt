package app.dive.util

import android.os.Bundle
import android.view.View
import app.accessibility.toLocalizedStringsBundle
import app.settings2.ActionConfirmationOptions
import com.garmin.realtimesettings.app.datalayer.SettingsDataModel
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import settings.selection.SelectionClickListener

/**
 * Gives a label row whose link is a selection the listener that opens its selection screen. With
 * confirmation options the user is asked first, and the screen opens only on the positive button.
 */
fun CommonUtils.setSelectionClickListener(
    fragment: SettingsDeviceFragment,
    view: View,
    settingsViewModel: SettingsViewModel,
    map: Map<String, Any?>,
    confirmation: ActionConfirmationOptions?
) {
    view.setOnClickListener(SelectionClickListener(fragment, settingsViewModel, map, 0, confirmation))
}

/**
 * Opens the selection screen of a row: a settings page whose rows are the options of
 * [selectionOptions] ("rows", "menuItems", "title", "persistOnSelection"). It shares the data
 * values of the current page, so the options show the row's current choice, and it goes on the
 * back stack over [fragment]. A chosen option is sent to the device by the option rows' own click
 * listeners, which close the page unless persistOnSelection is set. The row's destPage is handed to
 * the view model's data model, where the option rows read it.
 */
@Suppress("UNCHECKED_CAST")
fun CommonUtils.showSelectionScreen(
    fragment: SettingsDeviceFragment,
    selectionOptions: Map<String, Any?>,
    settingsViewModel: SettingsViewModel,
    map: Map<String, Any?>
) {
    val parentModel = settingsViewModel.settingsDataModel
    parentModel.setDestPage(SettingsViewModel.getDestPage(map))
    val selectionModel = SettingsDataModel().apply {
        setViewAttrs(
            (selectionOptions["rows"] as? List<*>).orEmpty()
                .mapNotNull { it as? MutableMap<String, Any> }
                .toMutableList()
        )
        setMenuItems(
            (selectionOptions["menuItems"] as? List<*>)
                ?.mapNotNull { it as? MutableMap<String, Any> }
                ?.toMutableList()
        )
        setDataValue(parentModel.dataValue)
        setLocalizedTitleBundle((selectionOptions["title"] as? Map<String, Any?>).toLocalizedStringsBundle())
        setPersistOnSelection(selectionOptions["persistOnSelection"] as? Boolean ?: false)
        setCompositionId(parentModel.compositionId)
    }
    val selectionFragment = SettingsDeviceFragment()
    selectionFragment.arguments = Bundle().apply {
        putParcelable("SETTINGS_DATA_MODEL_BUNDLE", selectionModel)
        putInt("RealTimeSettingInitializer_Composition_Id", fragment.compositionId)
        putBoolean("IS_COMPOSITION_BAKED_TO_APP", false)
    }
    fragment.parentFragmentManager.beginTransaction()
        .replace(fragment.id, selectionFragment)
        .addToBackStack(null)
        .commit()
}
