package com.garmin.android.apps.dive.ui.logs.edit.poolApnea

import androidx.compose.runtime.mutableStateOf
import androidx.core.content.IntentCompat
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDives

// 0: runs the activity action, 1: reads the dives passed in the intent, otherwise: wraps the original dives in a state
fun EditIntervalsActivity.apneaDivesSource(id: Int): () -> Any = {
    when (id) {
        0 -> {
            handleAction()
            // Returning Unit gives this branch a value like the others, since the lambda's result
            // type is Any.
            Unit
        }
        1 -> {
            // A missing extra throws right away instead of opening the editor with no dives.
            IntentCompat.getParcelableExtra(intent, "apneaDives", ApneaDives::class.java)
                ?: throw IllegalStateException("Apnea dives can't be null.")
        }
        else -> {
            mutableStateOf(originalApneaDives)
        }
    }
}
