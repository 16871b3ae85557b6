package com.garmin.android.apps.dive.ui.tsb.divers.cards

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.auth.request.AuthRequest
import app.auth.request.OtherAppTokenExchangeRequest
import app.auth.request.UserTokenExchangeRequest
import app.auth.response.ResponseEmitter
import com.garmin.android.apps.dive.ui.baseFragment.BaseBottomSheetFragment
import exchange.ExchangeSource

/**
 * One class for several small callbacks; [id] picks the job and [receiver] is what it works on.
 * The sign-in ids hand the emitter to their request and send it; id 19 takes the consent screen's
 * result for a bottom sheet: consent given shows its content, anything else closes it.
 */
class CallbackDispatcher(val receiver: Any?, private val id: Int) : ExchangeSource,
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (id) {
            19 -> (receiver as BaseBottomSheetFragment).let {
                if (result.resultCode == Activity.RESULT_OK) it.attachContent(null) else it.dismiss()
            }
            else -> throw IllegalArgumentException("no activity result for id $id")
        }
    }


    override fun subscribe(emitter: ResponseEmitter) {
        when (id) {
            23 -> (receiver as UserTokenExchangeRequest).let {
                it.emitter = emitter
                it.execute()
            }
            25 -> (receiver as OtherAppTokenExchangeRequest).let {
                it.emitter = emitter
                it.execute()
            }
            26, 27 -> (receiver as AuthRequest).let {
                it.emitter = emitter
                it.execute()
            }
            else -> throw IllegalArgumentException("no exchange for id $id")
        }
    }
}
