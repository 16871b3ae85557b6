/*
 * Runs one of two deferred actions chosen by kind. For kind 0 the receiver is a FenveTixAdapter,
 * and arg, the dive detail and the offline dive id go into an intent that its fragment's context
 * starts. Any other kind passes arg as a digit character to a receiver taken as a (Char) -> Unit.
 */
package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.android.apps.dive.ui.logs.details.miniapnea.createMiniFenveTixIntent

class FenveTixAction(private val receiver: Any, private val arg: Int, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val adapter = receiver as FenveTixAdapter
                val diveDetail = adapter.fragment.diveDetail
                // Without a loaded dive detail the tap does nothing.
                if (diveDetail != null) {
                    val context = adapter.fragment.requireContext()
                    val intent = context.createMiniFenveTixIntent(
                        arg,
                        diveDetail,
                        adapter.fragment.diveDataViewModel.getOfflineDiveId(),
                    )
                    adapter.fragment.requireContext().startActivity(intent)
                }
            }
            else -> (receiver as (Char) -> Unit).invoke(arg.digitToChar())
        }
    }
}
