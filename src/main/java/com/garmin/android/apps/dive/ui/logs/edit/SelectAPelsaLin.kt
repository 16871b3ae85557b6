package com.garmin.android.apps.dive.ui.logs.edit

import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.fenvetix.edit.SelectAPelsaLinLambda

/** The select-a-dive-site sheet: the sheet content of [SelectAPelsaLinLambda] inside the app's scaffold. */
@Composable
fun SelectAPelsaLin(fragment: SelectAPelsaLinFragment, inflater: LayoutInflater) {
    SelectAPelsaLinLambda(fragment, inflater, 1).invoke(currentComposer, 0)
}
