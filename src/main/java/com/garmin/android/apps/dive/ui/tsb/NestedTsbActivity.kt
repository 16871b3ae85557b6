/*
 * Base for activities that must supply a TsbBottomNavBar. It exposes two lazily computed values,
 * each obtained by invoking a NestedTsbAction on first access and cast to a nullable type. Alt+H
 * on key release moves focus to that bar.
 */
package com.garmin.android.apps.dive.ui.tsb

import android.os.Bundle
import android.view.KeyEvent
import com.garmin.android.apps.dive.ui.BaseActivity
import tsb.NestedTsbAction

abstract class NestedTsbActivity : BaseActivity() {

  val integerValue: Int? by lazy { NestedTsbAction(this, 0).invoke() as Int? }
  val bundleValue: Bundle? by lazy { NestedTsbAction(this, 1).invoke() as Bundle? }

  abstract val bottomNavBar: TsbBottomNavBar

  override fun onKeyUp(device: Int, event: KeyEvent): Boolean {
    // Alt+H moves the focus to the bottom navigation bar
    return if (device == KeyEvent.KEYCODE_H && event.isAltPressed) {
      bottomNavBar.requestFocus()
      // Returning true consumes the key, so the superclass never sees Alt+H.
      true
    } else {
      super.onKeyUp(device, event)
    }
  }
}
