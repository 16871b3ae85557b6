package com.garmin.android.apps.dive.ui.common

/**
 * The inline field that the user is editing; DispatchAction hands the transmitter row that starts
 * editing to its screen under this name.
 */
typealias InteractionStream = ClearSemanticsSetter
