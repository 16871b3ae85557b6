package com.garmin.android.apps.dive.ui.wizard

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A simple [ViewModel] to encapsulate all associated wizard data and state for a [WizardFragment] and activity.
 */
class WizardViewModel(bundle: Bundle?, originalConfiguration: WizardConfiguration) : ViewModel(),
    WizardBackHandler {

    /** The current wizard flow direction. */
    enum class WizardDirection {
        Forward,
        Backward,
        Skip
    }

    /** The state of a wizard. */
    data class WizardState(
        val endWizardFlow: Boolean = false,
        val resultIntent: Intent = Intent()
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The boolean is written as 1 or 0. The order must match WizardStateCreator.
            dest.writeInt(if (endWizardFlow) 1 else 0)
            dest.writeParcelable(resultIntent, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WizardState> = WizardStateCreator()
        }
    }

    /** Tracks the overall wizard state. */
    var wizardState: WizardState

    var categories: List<WizardCategory>
    var currentCategory: WizardCategory

    /** [LiveData] for a wizard step. */
    val stepLiveData = MutableLiveData<WizardStep?>()

    init {
        val loadedWizardState = bundle?.getParcelable<WizardState>(STATE_KEY)
        // Saved state takes priority over the configuration's initial state.
        wizardState = loadedWizardState ?: originalConfiguration.state
        categories = if (bundle != null) {
            // On restore, the bundle must hold the categories list that onSaveInstanceState wrote.
            bundle.getParcelableArrayList<WizardCategory>(CATEGORIES_KEY) as List<WizardCategory>
        } else {
            originalConfiguration.categories
        }
        // With a bundle present, a missing index reads as 0. first() throws if categories is
        // empty, so at least one category is required.
        currentCategory =
            bundle?.getInt(CATEGORY_INDEX_KEY)?.let { categories[it] } ?: categories.first()

        // Posts the starting step so observers receive it when they attach.
        updateCurrentStep()
    }

    /**
     * Given the current [currentCategory], see if the [WizardStep] has updated.
     */
    fun updateCurrentStep() {
        with(wizardState) {
            // Ending the flow takes precedence over any remaining step.
            if (endWizardFlow) {
                stepLiveData.postValue(null)
                return
            }
        }

        val step = currentCategory.step
        if (step == null) {
            // The search restarts from the front of the list, not from after the current category.
            for (category in categories) {
                category.step?.run {
                    currentCategory = category
                    stepLiveData.postValue(this)
                    return
                }
            }
            stepLiveData.postValue(null)
        } else if (step != stepLiveData.value) {
            stepLiveData.postValue(step)
        }
    }

    /** A back handler. */
    override fun onBack(state: WizardState): WizardState {
        // Back ends the entire wizard rather than returning to an earlier step.
        return state.copy(endWizardFlow = true)
    }

    companion object {
        /** The current state key. */
        const val STATE_KEY = "WizardViewModel_state"

        /** The current categories within a configuration key. */
        const val CATEGORIES_KEY = "WizardViewModel_categories"

        /** The current category key. */
        const val CATEGORY_INDEX_KEY = "WizardViewModel_categoryIndex"
    }
}
