/*
 * Acts as one Observer for several HomeFragment sources, with fragmentAction choosing the branch.
 * Each branch casts t to the type its source emits, so pairing a code with the wrong source
 * throws. The branches reload the feed, update the list, show the consent popup, or load pending
 * devices.
 */
package com.garmin.android.apps.dive.ui.home

import android.os.Bundle
import androidx.lifecycle.Observer
import com.garmin.android.apps.dive.util.consent.AccountFeatureState
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import consent.repository.ConsentTypeId
import app.dive.util3.ServerResponse

class HomeFragmentObserver(private val mFragment: HomeFragment, private val fragmentAction: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (fragmentAction) {
            0 -> {
                // The value itself is unused. The cast only fails on null or a non-Boolean.
                t as Boolean
                mFragment.newsFeedViewModel.loadData()
            }
            1 -> {
                mFragment.updateListIfNoPending()
            }
            2 -> {
                val consentDto = t as ServerResponse<*>
                val consentContent = consentDto.result
                // Marking the response as handled before showing anything means a re-delivered
                // response, such as after re-observing, does not open a second popup.
                if (!consentDto.hasHandledResult && consentContent != null) {
                    consentDto.hasHandledResult = true
                    // The tag check also skips showing the popup when one is already attached, for
                    // example after recreation.
                    if (mFragment.childFragmentManager.findFragmentByTag("ConsentPopupFragment") == null) {
                        val consentFragment = ConsentPopupFragment()
                        val bundle = Bundle()
                        bundle.putParcelable("consentContentKey", consentContent as ConsentTextDTO)
                        bundle.putSerializable(
                            "consentTypeKey",
                            ConsentTypeId.DI_CONNECT_PRODUCT_IMPROVEMENT_DATA_USAGE
                        )
                        consentFragment.arguments = bundle
                        consentFragment.show(mFragment.childFragmentManager, "ConsentPopupFragment")
                    }
                }
            }
            else -> {
                // Only the type is checked. Any change of feature state leads to loading pending
                // devices again.
                t as AccountFeatureState
                mFragment.loadPendingDevices()
            }
        }
    }

}
