package app.multiselection

import app.util2.DynamicSettingsLogger

/** The logger of the multi-selection rows of the device settings screens. */
object MultiSelectionLogger {
    @JvmField
    val logger = DynamicSettingsLogger("MultiSelectionView", "")
}
