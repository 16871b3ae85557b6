package com.garmin.android.apps.dive.ui.common.compose.components
