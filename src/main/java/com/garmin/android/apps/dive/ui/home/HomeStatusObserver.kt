/*
 * Observes HomeFragment data, with mObserverType choosing the branch. Types 0 and 1 take a
 * ServerResponse, hide the Compose area and show an error bottom banner at most once per response.
 * Type 0 builds the exception with null, while type 1 passes the response's error. Any other type
 * adds an onboarding card when the fragment is visible.
 */
package com.garmin.android.apps.dive.ui.home

import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.LoggedErrorException
import kotlinx.coroutines.launch
import app.dive.util3.ServerResponse

class HomeStatusObserver(
    private val mFragment: HomeFragment,
    private val mContext: Context,
    private val mObserverType: Int
) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (mObserverType) {
            0 -> {
                val news = t as ServerResponse<*>?

                val activity = mFragment.getMainActivity()

                // This runs on every emission, success or error, before the response is checked.
                activity?.setComposeVisible(false)

                // A null response throws here. hasDisplayedError makes each response show its banner
                // at most once, and it is set even when no activity is attached.
                if (news!!.error != null && !news.hasDisplayedError) {
                    activity?.let { mainActivity ->
                        val exception = LoggedErrorException(
                            mContext, null
                        )
                        BaseActivity.showBottomBanner(mainActivity, exception)
                    }
                    news.hasDisplayedError = true
                }
            }
            1 -> {
                val response = t as ServerResponse<*>?

                val mainActivity1 = mFragment.getMainActivity()

                mainActivity1?.setComposeVisible(false)

                // As in type 0, a null response throws here. hasDisplayedError is set even when no
                // activity is attached, so that response's error is never shown later.
                val error = response!!.error
                if (error != null && !response.hasDisplayedError) {
                    mainActivity1?.let { mainActivity ->
                        val exception =
                            LoggedErrorException(mContext, error)
                        BaseActivity.showBottomBanner(
                            mainActivity,
                            exception
                        )
                    }
                    response.hasDisplayedError = true
                }
            }
            else -> {
                // isVisible is checked only when the value arrives. The card is added afterwards
                // in a coroutine on the fragment's lifecycleScope.
                val onboardingInfo = t as OnboardingInfo?
                if (onboardingInfo != null && mFragment.isVisible) {
                    mFragment.lifecycleScope.launch { mFragment.addOnboardingCard(onboardingInfo, mContext) }
                }
            }
        }
    }
}
