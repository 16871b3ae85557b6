package com.garmin.android.instantinput.interfaces

interface InstantInputUserCallback {
  fun onUserClose()
  fun onUserInput(text: String?)
  fun onUserConfirm()
  fun registerCallback(callback: ViewUpdateInterface)
  fun unregisterCallback(callback: ViewUpdateInterface)
  fun getCurrentSession(): SessionInfoInterface
  /**
   * Returns null when nothing is pending, unlike getCurrentSession, which never does.
   */
  fun getPendingRequest(): SessionInfoInterface?
  fun onUserReplySwitch(shouldSwitch: Boolean)
  fun hasPendingRequest(): Boolean
  fun onUserDismissDeviceBusyDialog()
}
