/*
 * Provides one two-argument function object whose behaviour depends on kind. Cases 0 to 3 handle a
 * dialog and an index or a dive alert, and cases 4 and 5 turn date pager state into plain values.
 * Case 6 starts or removes a device passcode session, and any other kind returns a changed wallet
 * state. Each case casts its arguments to the types it expects, so a caller must pair each kind
 * with matching argument types.
 */
package reorderable

import android.content.DialogInterface
import androidx.compose.runtime.saveable.SaverScope
import app.rensalia.proto.DeviceInfo2
import app.passcode2.AlertItem
import app.passcode2.AttemptBase
import app.passcode2.CapabilityCache
import app.passcode2.InvalidAttempt
import app.passcode4.DevicePasscodeManager
import app.passcode4.PasscodeDevice
import app.passcode4.PasscodeResponseHandler
import app.passcode4.RemoveWalletEntryAction
import app.passcode4.WalletState
import app.ui.datepager.DatePagerState
import app.util7.listOfNotNullVarargs
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveAlert
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.patterns.pager.date.DateIntervalType
import kotlinx.datetime.LocalDate

class ActionHandler(private val kind: Int) : (Any?, Any?) -> Any? {

    /**
     * A branch casts both arguments even when it does not use them, so a wrong type throws
     * ClassCastException there.
     */
    override fun invoke(unused: Any?, item: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kinds 0 and 2 do nothing beyond the casts and return Unit.
                unused as DialogInterface
                item as Int
                Unit
            }
            1 -> {
                unused as Int
                val diveAlert = item as DiveAlert
                diveAlert.getKey()
            }
            2 -> {
                unused as DialogInterface
                item as Int
                Unit
            }
            3 -> {
                val dialog = unused as DialogInterface
                item as Int
                // Of the dialog kinds, only kind 3 acts on the dialog.
                dialog.cancel()
                Unit
            }
            4 -> {
                unused as SaverScope
                val pagerState = item as DatePagerState
                // The saved form is a list built from the interval type and the start and end
                // dates as day counts since the epoch.
                listOfNotNullVarargs(
                    pagerState.getIntervalType(),
                    pagerState.requiredInterval.value.start.toEpochDays(),
                    pagerState.requiredInterval.value.end.toEpochDays()
                )
            }
            5 -> {
                unused as SaverScope
                val availableTypes = item as Map<DateIntervalType, LocalDate>
                // Keys become enum constant names, which are unique, so no entry is lost in the
                // map.
                availableTypes.entries.associate { it.key.name to it.value.toEpochDays() }
            }
            6 -> {
                val status = unused as AttemptBase
                val device = item as DeviceInfo2
                // CapabilityCache and AlertItem are matched by equality. Any other status that is
                // not an InvalidAttempt does nothing.
                when (status) {
                    CapabilityCache -> {
                        DevicePasscodeManager.startSession(
                            unitId = device.unitId,
                            callback = { PasscodeResponseHandler(device.unitId).handle(it) }
                        )
                    }
                    AlertItem -> {
                        DevicePasscodeManager.removeDevice(unitId = device.unitId)
                    }
                    is InvalidAttempt -> {
                        // With no retries left, the session uses the response handler. Otherwise
                        // it uses a RemoveWalletEntryAction for the same unit.
                        if (status.retries == 0) {
                            DevicePasscodeManager.startSession(
                                unitId = device.unitId,
                                callback = { PasscodeResponseHandler(device.unitId).handle(it) }
                            )
                        } else {
                            @Suppress("UNCHECKED_CAST")
                            DevicePasscodeManager.startSession(
                                unitId = device.unitId,
                                callback = RemoveWalletEntryAction(device.unitId, null) as suspend (PasscodeDevice) -> Unit
                            )
                        }
                    }
                }
                Unit
            }
            else -> {
                // This branch takes every kind not listed above, including negative values.
                unused as Long
                val walletState = item as WalletState
                // Keeps hasCards and sets the second field to true.
                WalletState(walletState.hasCards, true)
            }
        }
    }
}
