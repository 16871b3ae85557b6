package com.garmin.android.apps.dive.ui.wizard

import android.os.Parcelable

/**
 * Generic interface for a wizard step or a category.
 */
interface CategoryStep : Parcelable {
    /**
     * The wizard step.
     */
    val step: WizardStep?
}
