package com.garmin.android.apps.dive.ui.tsb.divers.cards

import app.auth.request.AuthRequest
import app.auth.request.OtherAppTokenExchangeRequest
import app.auth.request.UserTokenExchangeRequest
import app.auth.response.ResponseEmitter
import exchange.ExchangeSource

/**
 * One class for several small callbacks; [id] picks the job and [receiver] is what it works on.
 * The sign-in ids hand the emitter to their request and send it.
 */
class CallbackDispatcher(private val receiver: Any?, private val id: Int) : ExchangeSource {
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
