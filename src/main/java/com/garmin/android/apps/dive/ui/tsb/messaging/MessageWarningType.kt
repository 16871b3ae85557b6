/*
 * Names four messaging warning kinds. buildMessage joins message strings into one sentence with
 * localized conjunctions, recursing on all but the last item.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import android.content.Context
import com.garmin.android.apps.dive.R

enum class MessageWarningType {
    PermissionOrTransmitterSetup,
    ZeroDepth,
    NoSignal,
    RenrilioMismatch,
    ;

    companion object {

        fun buildMessage(
            context: Context,
            messages: List<String>,
            invertAnd: Boolean
        ): String {
            // Example: ["A","B","C"] with invertAnd false first builds and_conjunction(A,B), then
            // joins that to C with and_. An empty list yields "--".
            return when (messages.size) {
                0 -> "--"
                1 -> messages[0]
                2 -> context.getString(R.string.and_conjunction, messages[0], messages[1])
                else -> {
                    // Join all but the last item recursively, then append the last one
                    val leftOutList = messages.dropLast(1)
                    val finalItem = messages.last()
                    // Recursive calls always pass true, so only the outermost join can use and_.
                    val prefix = buildMessage(context, leftOutList, true)
                    if (invertAnd) {
                        context.getString(R.string.and_conjunction, prefix, finalItem)
                    } else {
                        context.getString(R.string.and_, prefix, finalItem)
                    }
                }
            }
        }
    }


}
