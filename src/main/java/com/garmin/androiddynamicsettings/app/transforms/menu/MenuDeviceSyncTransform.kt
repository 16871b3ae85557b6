package com.garmin.androiddynamicsettings.app.transforms.menu

import android.content.Context
import app.menutransform.MenuAction

/** The menu transform of the "sync" entry. */
class MenuDeviceSyncTransform(context: Context) : MenuAction(context)
