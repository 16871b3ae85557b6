/*
 * Runs a one-second countdown for one of two owners, chosen by the constructor. In mode 0 it
 * serves a passkey dialog, and expiry submits a null passkey through the dialog's coordinator and
 * clears its pairing handle. In mode 1 it serves the feedback-overrides activity: each tick writes
 * the remaining time as HH:MM:SS into its countdown row, and expiry writes Ready. The owner is
 * stored as Any and cast back by mode, so the mode and the owner type must stay paired as the
 * constructors set them.
 */
package app.devicesetup.pairing

import android.os.CountDownTimer
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.more.developer.FeedbackLoopOverridesActivity
import java.util.concurrent.TimeUnit

class PairingCountdownTimer : CountDownTimer {
    /**
     * 0 means a passkey dialog owner and 1 means the activity owner. onTick and onFinish treat any
     * non-zero value as the activity case.
     */
    val mode:Int
    val owner:Any

    /**
     * Ticks once a second. For the activity it shows the remaining time on the
     * prompt row and 'Ready' when the timer is done.
     */
    constructor(millisInFuture:Long, activity: FeedbackLoopOverridesActivity): super(millisInFuture, 1000) {
        mode = 1
        owner = activity
    }

    /**
     * The passkey dialog starts this timer only from its onShow.
     */
    constructor(dialogInput: PasskeyInputDialog, millisInFuture:Long): super(millisInFuture, 1000) {
        mode = 0
        owner = dialogInput
    }

    override fun onFinish() {
        when (mode) {
            0 -> {
                val owner =  owner as PasskeyInputDialog
                with (owner.mCallback) {
                    AppLogger.d("BlePairingCoordinator", "handlePairingPasskeyRequired - onTimerExpired")
                    // Submitting null tells the pending pairing request that no passkey was
                    // entered. Clearing the handle afterwards turns any later submit on either
                    // path into a no-op through the safe call.
                    coordinator.pairingHandle?.submitPasskey(null)
                    coordinator.pairingHandle = null
                }
            }
            else -> {
                val owner =  owner as FeedbackLoopOverridesActivity
                with(owner.binding.rowTimeoutCountdown as TitleSubtitleRow) {
                    setupConfig(ItemConfig("Time Until Prompt Is Available", "Ready"))
                }
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        when (mode) {
            // Dialog ticks do nothing; only expiry matters for the passkey.
            0 -> {
            }
            else -> {
                val owner =  owner as FeedbackLoopOverridesActivity
                val millisHours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                // Minutes and seconds are reduced by subtracting the whole larger units. For
                // example, 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5
                // seconds, shown as 01:02:05.
                val millisMinutes: Long =
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))
                val millisSeconds: Long =
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))

                val textValue =
                    String.format("%02d:%02d:%02d", millisHours, millisMinutes, millisSeconds)
                with(owner.binding.rowTimeoutCountdown as TitleSubtitleRow) {
                    setupConfig(ItemConfig("Time Until Prompt Is Available", textValue))
                }
            }
        }
    }
}
