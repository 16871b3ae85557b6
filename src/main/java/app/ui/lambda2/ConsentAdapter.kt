/*
 * Shows a list of consent entries through a list adapter that compares entries with
 * ConsentDiffCallback; the list is submitted once at construction and each row is inflated from
 * the same button layout.
 */
package app.ui.lambda2

import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import android.view.LayoutInflater
import android.view.ViewGroup
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.onboarding.PrivacyConsentActivity
import com.garmin.android.apps.dive.util.consent.ConsentData
import app.clicks.GenericViewHolder

/**
 * Adapter for displaying consent items in a list
 */
class ConsentAdapter(
    val activity: PrivacyConsentActivity,
    items: List<ConsentData>?,
    val listener: PrivacyConsentActivity?
) : DelegatingListAdapter(activity, ConsentDiffCallback()) {

    init {
        // The constructor's items, possibly null, go straight to submitList, so the list is filled
        // without any further call.
        submitList(items)
    }

    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewHolderBase {
        // viewType is ignored, so every row gets the same layout and holder class.
        val view = inflater.inflate(R.layout.layout_messages_button_component, parent, false)
        return GenericViewHolder(this, view, 4)
    }
}
