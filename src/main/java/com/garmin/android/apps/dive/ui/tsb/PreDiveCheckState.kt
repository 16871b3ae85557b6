package com.garmin.android.apps.dive.ui.tsb

import com.garmin.android.apps.dive.R

/**
 * State for pre-dive device check/device pairing check
 */
enum class PreDiveCheckState {

  /**
   * Dive computer not paired
   */
  NotPaired,

  /**
   * User didn't grant the required permissions
   */
  PermissionOff,

  /**
   * Dive computer paired
   */
  Good;

  /**
   * Secondary text, shown only if needed.
   *
   * @return The message id for secondary text for that state, or null if there is none
   */
  fun getSecondaryTextId(): Int? {
    // This when is exhaustive, so a new state must get a secondary text or an explicit null here
    // before it compiles.
    return when (this) {
      NotPaired -> R.string.scan_settings_restrict_search_content
      PermissionOff -> R.string.all_permissions_missing_manage_bluetooth_description
      Good -> null
    }
  }

  /**
   * Primary text shown for the state
   *
   * @return The message id for primary text for that state
   */
  fun getPrimaryTextId(): Int {
    // Every state maps to a primary title. Unlike the secondary text, there is no null case.
    return when (this) {
      NotPaired -> R.string.pre_dive_check_state_not_paired_title
      PermissionOff -> R.string.pre_dive_check_state_permission_off_title
      Good -> R.string.pre_dive_check_state_good_title
    }
  }
}
