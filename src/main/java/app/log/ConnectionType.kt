package app.log

import app.settings11.DiveSettingsTransformer

/**
 * The settings screens' dialog helper as its callers reach it (`ui`, `getInstance()`); the
 * dialog functions themselves (createDialog, confirmLeave) stand in DiveSettingsTransformer, whose
 * kind matters only to its readers and writers.
 */
object ConnectionType {
    @JvmField
    val ui = DiveSettingsTransformer(0)

    @JvmStatic
    fun getInstance(): DiveSettingsTransformer = ui
}
