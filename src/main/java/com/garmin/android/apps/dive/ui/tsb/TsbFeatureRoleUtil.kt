package com.garmin.android.apps.dive.ui.tsb

class TsbFeatureRoleUtil {

  /**
   * Represents all Tsb features that are controlled by roles.
   */
  enum class TsbFeature {
    /**
     * One entry for each feature that role checks can gate.
     */
    Messaging,
    ManageTransmitters
  }

}
