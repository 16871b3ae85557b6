// The role of Callbacks that no file creates (kind 2); kept out of the build.
package com.garmin.android.apps.dive.ui.profile.devices

import androidx.constraintlayout.helper.widget.a_2
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbDiverCard

class CallbacksUnusedRoles(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            2 -> {
                val source = target as TsbDiverCard
                source.apply {
                    onEditNameDone?.invoke(true)
                    editNameTextView.setText(nameTextView.text)
                    // Puts the caret after the last character of the copied name.
                    editNameTextView.setSelection(editNameTextView.text.length)
                    startEditingName()
                    post(a_2(this, 17))
                }
                Unit
            }
            else -> throw IllegalArgumentException("Unknown kind: $kind")
        }
    }
}
