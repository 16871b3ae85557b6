/*
 * Shows a full-screen dialog with no title whose content AppHelper.bindCardView fills from a
 * CardConfig argument, with positive and negative actions built from the request code and data
 * bundle in its arguments. When destroyed it posts an empty fragment result under its tag.
 */
package com.garmin.android.apps.dive.ui.home.onboarding

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.BundleCompat
import androidx.fragment.app.setFragmentResult
import app.util2.AppHelper
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.home.cards.CardConfig
import com.garmin.ui.dialogs.AbstractDialogListenerFragment
import norvefen.LargeCardAlertAction

class LargeCardAlertFragment : AbstractDialogListenerFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            window?.apply {
                requestFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawableResource(android.R.color.transparent)
            }
            setCanceledOnTouchOutside(false)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_large_card_alert, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val self = this
        // Without a "CardConfig" argument nothing is bound and the inflated layout shows as it is.
        arguments?.let { BundleCompat.getParcelable(it, "CardConfig", CardConfig::class.java) }?.let {
            val dataBundle = arguments?.getBundle("DataKey")
            // Bundle.getInt reads a missing "RequestCode" as 0.
            val requestCode = arguments?.getInt("RequestCode")
            // Both actions carry the same request code and data and differ only by the final 0 or
            // 1.
            val positive =
                if (requestCode != null) {
                    LargeCardAlertAction(self, requestCode, dataBundle, 0)
                } else {
                    null
                }

            val negative =
                if (requestCode != null) {
                    LargeCardAlertAction(self, requestCode, dataBundle, 1)
                } else {
                    null
                }

            AppHelper.bindCardView(it, view, positive, negative)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The tag serves as the request key, so whoever shows the card under a tag can listen for
        // its destruction; untagged cards send nothing.
        tag?.let { requestKey -> setFragmentResult(requestKey, Bundle()) }
    }
}
