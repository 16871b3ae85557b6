package com.garmin.android.apps.dive.ui.logs.details.miniapnea
