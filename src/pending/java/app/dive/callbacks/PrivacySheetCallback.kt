package app.dive.callbacks

import com.garmin.android.apps.dive.ui.common.compose.components.SimpleSelectSheetItem
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment

// Callback for EditPrivacyFragment: mode 0 takes the sheet items, any other mode a confirmation flag
class PrivacySheetCallback(
    private val fragment: EditPrivacyFragment,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // A non-list value throws here. With no selected item nothing happens, and an id
                // that names no PrivacyTypeKey constant makes valueOf throw.
                @Suppress("UNCHECKED_CAST")
                val items = value as List<SimpleSelectSheetItem>
                // The id of the selected item is the name of the privacy type
                items.firstOrNull { it.isSelected }?.id?.let { id ->
                    fragment.onPrivacyTypeSelected(EditPrivacyFragment.PrivacyTypeKey.valueOf(id))
                }
            }
            else -> {
                val confirmed = value as Boolean
                if (confirmed) {
                    // If the view model holds no selected type, confirming does nothing.
                    fragment.viewModel.selectedPrivacyType?.let { privacyType ->
                        fragment.onPrivacyTypeSelected(privacyType)
                    }
                } else {
                    fragment.dismiss()
                }
            }
        }
    }
}
