package common

/**
 * Common base of the results that the saved-networks screen gets back from the network screens:
 * [wifisettings.ui.compose.ExitResult] and [wifisettings.ui.compose.SavedNetworkResult]. [type] is
 * the number that each subclass passes up.
 */
abstract class MathUtil(val type: Int)
