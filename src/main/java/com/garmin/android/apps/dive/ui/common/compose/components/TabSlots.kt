/*
 * Enumerates three internal slot keys: Tabs, Divider and Indicator.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

internal enum class TabSlots { Tabs, Divider, Indicator }
