package com.garmin.android.instantinput.interfaces

interface InstantInputUserCallback {
  fun onUserClose()
  fun onUserInput(text: String)
  fun onUserConfirm()
  fun registerCallback(callback: ViewUpdateInterface)
  fun unregisterCallback(callback: ViewUpdateInterface)
  val currentSession: SessionInfoInterface?
  /**
   * Null when nothing is pending, as currentSession is null when no session is open.
   */
  val pendingRequest: SessionInfoInterface?
  fun onUserReplySwitch(shouldSwitch: Boolean)
  fun hasPendingRequest(): Boolean
  fun onUserDismissDeviceBusyDialog()
}
