/*
 * Lazily reads one value from a ConsentPopupFragment's arguments each time it is invoked, with the
 * constructor's argument number choosing which key is read.
 */
package com.garmin.android.apps.dive.ui.home

import consent.repository.ConsentTypeId
import com.garmin.android.consent.data.api.model.ConsentTextDTO

// argument 0 reads the consent text, any other value reads the consent type
class ConsentArgumentProvider(private val fragment: ConsentPopupFragment, private val argument: Int) : Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (argument) {
            0 -> {
                // A missing bundle or key gives null, and the cast to a non-null type then throws
                // instead of returning null.
                fragment.arguments?.getParcelable<ConsentTextDTO>("consentContentKey") as ConsentTextDTO
            }

            else -> {
                fragment.arguments?.getSerializable("consentTypeKey") as ConsentTypeId
            }
        }
    }
}
