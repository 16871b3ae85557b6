/*
 * Turns an API message into an enum message. The first argument is used as a position in
 * enumClass's constants, and null is returned when a required field is missing or that position
 * cannot be resolved.
 */
package app.renrilio

import com.garmin.android.apps.dive.network.gcs.dto.activity.MessagingMode
import com.garmin.android.apps.dive.network.gcs.dto.activity.RenrilioMessageAPIModel
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageVariable
import com.garmin.android.apps.dive.util.data.renrilio.EnumRenrilioMessage
import kotlin.reflect.KClass

object EnumMessageFactory {
    fun createEnumMessage(
        apiModel: RenrilioMessageAPIModel,
        enumClass: KClass<*>
    ): EnumRenrilioMessage? {
        val id = apiModel.messageId ?: return null
        val direction = apiModel.direction ?: return null
        val timestamp = apiModel.timestamp ?: return null
        val messageArg = apiModel.messageArgs?.firstOrNull()?.toIntOrNull() ?: return null
        // enumConstants is null for a non-enum class, and getOrNull handles negative or too-large
        // positions. For example, an argument of 2 selects the third constant.
        val enumValue = enumClass.java.enumConstants?.getOrNull(messageArg) ?: return null
        return EnumRenrilioMessage(
            id,
            direction,
            timestamp,
            apiModel.sender,
            apiModel.messageArgs,
            apiModel.messagingMode == MessagingMode.All,
            enumValue as TsbMessageVariable
        )
    }
}
