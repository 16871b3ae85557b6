package menutransforms

import android.content.Context
import app.accessibility.RtsLogger
import app.settings2.ActionConfirmationOptions

/**
 * The transform of a confirmed menu action: it resolves the confirmation's texts like every other
 * transform and logs the user's choice.
 */
class ActionLogger(context: Context) : MenuItemTransform(context) {

    val logger = RtsLogger("ActionLogger")

    fun getTitle(confirmation: ActionConfirmationOptions) = getTranslatedString(confirmation.title)

    fun getMessage(confirmation: ActionConfirmationOptions) = getTranslatedString(confirmation.message)

    fun getPositiveText(confirmation: ActionConfirmationOptions) = getTranslatedString(confirmation.positiveText)

    fun getNegativeText(confirmation: ActionConfirmationOptions) = getTranslatedString(confirmation.negativeText)

    fun logChoice(menuId: Int, confirmed: Boolean) {
        logger.logDebug("customAction: menu $menuId ${if (confirmed) "confirmed" else "cancelled"}")
    }
}
