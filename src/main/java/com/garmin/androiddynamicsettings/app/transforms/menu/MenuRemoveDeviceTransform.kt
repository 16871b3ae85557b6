package com.garmin.androiddynamicsettings.app.transforms.menu

import android.content.Context
import app.menutransform.MenuAction

/** The menu transform of the "removeDevice" entry. */
class MenuRemoveDeviceTransform(context: Context) : MenuAction(context)
