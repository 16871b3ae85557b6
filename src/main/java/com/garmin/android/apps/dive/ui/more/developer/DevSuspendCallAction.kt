/*
 * Returns the result of TsbRepository.getCurrentTsb, suspending as that call does.
 */
package com.garmin.android.apps.dive.ui.more.developer

import app.tsb.TsbRepository

suspend fun DevSuspendCallAction() = TsbRepository.getCurrentTsb()
