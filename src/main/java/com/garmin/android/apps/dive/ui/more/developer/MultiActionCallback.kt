package com.garmin.android.apps.dive.ui.more.developer

/**
 * The dive edit screen names the shared callback dispatcher MultiActionCallback; its kinds 13, 15
 * and 16 are the dialog branches of SwitchingLambda.
 */
typealias MultiActionCallback = SwitchingLambda
