/*
 * Abstracts starting the instant-input user interface from an app service.
 */
package com.garmin.android.instantinput.interfaces

interface InstantInputAppServiceInterface {
  fun startUI()
}
